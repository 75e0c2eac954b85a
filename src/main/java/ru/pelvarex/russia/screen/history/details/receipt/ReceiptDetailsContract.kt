/*
 * Declares the receipt details MVP pair: the view receives the payload and the user's point
 * balance, and the presenter adds nothing to the base contract.
 */
package ru.pelvarex.russia.screen.history.details.receipt

import ru.pelvarex.russia.arch.mvp.MvpPresenter
import ru.pelvarex.russia.arch.mvp.MvpView

interface ReceiptDetailsContract {
    interface View : MvpView {
        fun setModel(model: ReceiptDetailsPayload, totalUserPoints: Int)
    }

    interface Presenter : MvpPresenter<View>
}
