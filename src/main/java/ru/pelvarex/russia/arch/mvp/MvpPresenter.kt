/*
 * Presenter lifecycle contract, called by the controller in this order: attach, detach, destroy.
 */
package ru.pelvarex.russia.arch.mvp

interface MvpPresenter<V : MvpView> {

    fun attach(view: V)

    fun detach()

    fun destroy()
}
