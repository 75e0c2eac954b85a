package ru.pelvarex.russia.screen.auth.confirm

/**
 * These keys name the values read back from the screen's arguments, so renaming one breaks
 * restoring a saved screen.
 */
private const val ARG_PHONE = "phone"
private const val ARG_TOKEN = "token"
private const val ARG_IS_NEW_USER = "isNewUser"
private const val ARG_AUTH_METHOD = "authMethod"
private const val ARG_TOKEN_RECEIVED_AT_TIMESTAMP = "tokenReceivedAtTimestamp"
