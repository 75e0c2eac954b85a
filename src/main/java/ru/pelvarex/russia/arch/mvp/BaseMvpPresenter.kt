/*
 * Base presenter that holds the attached view and acts as a coroutine scope on the main
 * dispatcher. `destroy` cancels the running children but leaves the job active, so the scope can
 * still launch afterwards.
 */
package ru.pelvarex.russia.arch.mvp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

abstract class BaseMvpPresenter<V : MvpView> : MvpPresenter<V>, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = controllerJob + Dispatchers.Main

    /**
     * A `SupervisorJob` keeps one failed child coroutine from cancelling its siblings.
     */
    private val controllerJob = SupervisorJob()

    /**
     * This is null before attach and after detach, so code that outlives the view must check it.
     */
    var view: V? = null
        private set

    override fun attach(view: V) {
        this.view = view
    }

    override fun detach() {
        this.view = null
    }

    override fun destroy() {
        coroutineContext.cancelChildren()
    }
}
