/*
 * Forwards a resend request with the newly chosen AuthMethod to the confirm-code controller.
 */
package ru.pelvarex.russia.screen.auth.confirm

import ru.pelvarex.russia.screen.auth.AuthMethod

private class SendAgainHandler(private val controller: ConfirmCodeController) : (AuthMethod) -> Unit {
    override fun invoke(newMethod: AuthMethod) {
        controller.onSendAgainClick(newMethod)
    }
}
