/*
 * Enables the confirm button once the entered code is at least as long as the expected length.
 */
package ru.pelvarex.russia.screen.auth.confirm

import ru.pelvarex.russia.databinding.ControllerConfirmCodeBinding

private class ConfirmButtonToggle(
    private val binding: ControllerConfirmCodeBinding,
    private val controller: ConfirmCodeController,
) : (String) -> Unit {
    override fun invoke(code: String) {
        // With no known code length the threshold is 0, so any input enables it; with length 4,
        // "123" keeps it disabled.
        binding.confirmButton.isEnabled = code.length >= (controller.state.lastTokenPayload.codeLength ?: 0)
    }
}
