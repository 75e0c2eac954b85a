/*
 * Fills the code input with codes delivered through PushCodeContainer and submits each non-blank
 * one to the controller.
 */
package ru.pelvarex.russia.screen.auth.confirm

import kotlinx.coroutines.flow.collectLatest
import ru.pelvarex.russia.databinding.ControllerConfirmCodeBinding
import timber.log.Timber

private suspend fun observePushCode(binding: ControllerConfirmCodeBinding, controller: ConfirmCodeController) {
    try {
        // Suspends for as long as the flow is collected; collectLatest drops unfinished handling
        // when a newer code arrives.
        PushCodeContainer.pushCodeStateFlow.collectLatest { code ->
            if (code.isNotBlank()) {
                binding.codeInputView.setCode(code)
                controller.onCodeEntered(code)
            }
        }
    } catch (e: Exception) {
        // Failures are logged, not rethrown, so the suspend call then returns normally.
        Timber.e(e, "Error observing auth code")
    }
}
