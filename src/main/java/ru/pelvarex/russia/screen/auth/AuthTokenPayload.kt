/*
 * Holds a token issued through one auth method, along with its timing data.
 */
package ru.pelvarex.russia.screen.auth

data class AuthTokenPayload (
    val repeatAfterSeconds: Int,
    val receivedAtTimestampMs: Long,
    val token: String,
    val isNewUser: Boolean,
    val method: AuthMethod,
    val outgoingNumber: String?,
    val codeLength: Int?
    ) {
        /**
         * True once repeatAfterSeconds have passed since receipt. For example, with 30 and 1000
         * ms, it turns true after 31000 ms.
         */
        fun isExpired(): Boolean =
            System.currentTimeMillis() - (repeatAfterSeconds * 1000) > receivedAtTimestampMs
}
