/*
 * One process-wide HashMap that holds a token payload for each phone string.
 */
package ru.pelvarex.russia.screen.auth

object AuthTokenContainer {
    val phoneToAuthTokens = HashMap<String, AuthTokenPayload>()
}
