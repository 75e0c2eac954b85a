/*
 * Base for the app's Conductor controllers: it links the controller lifecycle to a Koin scope read
 * lazily, to a main-thread coroutine scope that onDestroy cancels, and to an onViewBound hook run
 * once per created view before the superclass attach handling.
 */
package ru.pelvarex.russia.arch

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.bluelinelabs.conductor.archlifecycle.LifecycleController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.scope.Scope
import ru.pelvarex.russia.MainActivity
import ru.pelvarex.russia.arch.di.koin.controller.controllerScope

/**
 * All application controllers must extends from this controller
 */
abstract class BaseController(
    args: Bundle
) : LifecycleController(args), AndroidScopeComponent, CoroutineScope {

    // We check didAttach flag to ensure that (onViewBound) is not executed second time
    private var didAttach = false

    /**
     * Lets subclasses be created without arguments by passing an empty Bundle.
     */
    constructor() : this(Bundle())

    private val scopeLazy = controllerScope()
    override val scope: Scope
        get() = scopeLazy.value

    override fun onCloseScope() {
        super<AndroidScopeComponent>.onCloseScope()
    }

    /**
     * Supervisor job, so a failing child coroutine does not cancel its siblings; onDestroy cancels
     * it, which stops every coroutine launched in this scope.
     */
    private val controllerJob = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = controllerJob + Dispatchers.Main

    override fun onAttach(view: View) {
        if (!didAttach) {
            onViewBound(view)
            didAttach = true
        }

        super.onAttach(view)
    }

    /**
     * Reset so the next view created for this controller is bound again.
     */
    override fun onDestroyView(view: View) {
        didAttach = false
        super.onDestroyView(view)
    }

    override fun onDestroy() {
        controllerJob.cancel()
        super.onDestroy()
    }

    protected open fun onViewBound(view: View) {
        // Template Method
    }

    fun showToast(message: String) {
        activity?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Throws if the controller has no activity or if the activity is not a MainActivity.
     */
    protected fun getMainActivity(): MainActivity = activity!! as MainActivity
}
