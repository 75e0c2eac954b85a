/*
 * Lists the auth channels, each with a string key and an enabled flag; only SMS is off.
 */
package ru.pelvarex.russia.screen.auth

enum class AuthMethod ( val method: String, val enabled: Boolean) {
    SMS ( method = "sms",enabled =  false),
    CALL (method = "call",enabled =  true),
    CALL_OUT(method = "call_out",enabled =  true),
    PUSH(method = "push",enabled =  true);
}
