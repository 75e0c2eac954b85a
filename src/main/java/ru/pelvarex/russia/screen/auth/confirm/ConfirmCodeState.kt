/*
 * Holds the phone, the latest token payload with its receipt time, and attempts counted from zero.
 */
package ru.pelvarex.russia.screen.auth.confirm

import ru.pelvarex.russia.screen.auth.AuthTokenPayload

data class ConfirmCodeState(
        val authPhone: String,
        val lastTokenPayload: AuthTokenPayload,
        val tokenPayloadReceivedAtTimestampMillis: Long,
        val currentAttempts: Int = 0
)
