/*
 * Wraps the generated binding's bind call as a function from the root View to
 * ControllerConfirmCodeBinding.
 */
package ru.pelvarex.russia.screen.auth.confirm

import android.view.View
import ru.pelvarex.russia.databinding.ControllerConfirmCodeBinding

private object ConfirmCodeControllerBinding : (View) -> ControllerConfirmCodeBinding {
    override fun invoke(p0: View): ControllerConfirmCodeBinding = ControllerConfirmCodeBinding.bind(p0)
}
