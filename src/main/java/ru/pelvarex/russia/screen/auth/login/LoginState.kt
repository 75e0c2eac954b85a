/*
 * Holds the login form inputs, and each copy derives its UI flags once, when it is built. The
 * phone is reduced to digits and '+', and a leading +8 becomes +7.
 */
package ru.pelvarex.russia.screen.auth.login

data class LoginState(
        val phoneNumber: String = "",
        val isFetchingToken: Boolean = false,
        val confidentialityAccepted: Boolean = false,
        val personalDataAccepted: Boolean = false,
        val pushToken: String? = null
) {
    val isRegisterLaterButtonEnabled = !isFetchingToken
    val isProgressBarVisible = isFetchingToken
    val sanitizedPhoneNumber: String = phoneNumber.replace("[^\\d+]".toRegex(), "").let { raw ->
        if (raw.startsWith("+8")) {
            raw.replace("+8", "+7")
        } else {
            raw
        }
    }
    /**
     * "+7 (999)" sanitizes to "+7999", 5 characters, so the button stays disabled.
     */
    val isContinueButtonEnabled: Boolean =
        sanitizedPhoneNumber.length > 7 && !isFetchingToken && confidentialityAccepted && personalDataAccepted
}
