/*
 * Base controller that ties a presenter to the view lifecycle. The presenter is attached after
 * `super.onAttach` and detached before `super.onDetach`. `destroy` runs in `onDestroy`, where a
 * failure is recorded to Crashlytics instead of thrown, so `super.onDestroy` still runs.
 */
package ru.pelvarex.russia.arch.mvp

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.pelvarex.russia.arch.BaseController

abstract class BaseMvpController<V : MvpView, P : MvpPresenter<in V>>(
    args: Bundle,
) : BaseController(args), MvpView {

    abstract val presenter: P

    override fun onAttach(view: View) {
        super.onAttach(view)

        // This cast holds only if the concrete controller implements `V`; otherwise the presenter
        // receives a mismatched view.
        @Suppress("UNCHECKED_CAST")
        presenter.attach(this as V)
    }

    override fun onDetach(view: View) {
        presenter.detach()

        super.onDetach(view)
    }

    override fun onDestroy() {
        try {
            presenter.destroy()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Ошибка разрушения презентера", e))
        }

        super.onDestroy()
    }

    /**
     * Throws a `NullPointerException` when the controller has no view, for example before attach
     * or after its view is destroyed.
     */
    fun requireContext(): Context = view!!.context
}
