/*
 * Inspects each response for auth failures and notifies AuthEventsHandler, always returning the
 * response unchanged. A 401 calls onTokenInvalidated, and a 403 whose JSON error code means banned
 * or not activated calls onTokenBanned; each logs an analytics event first. Token ping and token
 * client URLs trigger neither.
 */
package ru.pelvarex.russia.data.api

import com.google.gson.Gson
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.arch.util.throwOrCrashlytics
import ru.pelvarex.russia.data.AuthEventsHandler
import ru.pelvarex.russia.data.api.dto.AuthErrorDto

private const val HTTP_CODE_AUTH_INVALIDATED = 401
private const val HTTP_CODE_AUTH_ERROR_BANNED = 403
private const val SERVER_CODE_USER_NOT_ACTIVATED = "USER_NOT_ACTIVATED"
private const val SERVER_CODE_USER_BANNED = "USER_BANNED"

class TokenInvalidatedInterceptor(
    private val authEventsHandler: AuthEventsHandler,
    private val gson: Gson,
    private val analytics: Analytics,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Only URLs ending exactly in /token/ping match, so a query string defeats it, while
        // /token/client matches anywhere in the URL.
        val isPingUrl = chain.request().url.toString().endsWith("/token/ping")
        val url = chain.request().url.toString()
        val isClientUrl = url.contains("/token/client")
        when (response.code) {
            HTTP_CODE_AUTH_INVALIDATED -> when {
                isPingUrl || isClientUrl -> Unit
                else -> {
                    analytics.logEvent(
                        "token_invalidated",
                        "reason" to "invalidated",
                        "url" to url
                    )
                    authEventsHandler.onTokenInvalidated()
                }
            }

            HTTP_CODE_AUTH_ERROR_BANNED -> {
                // Reads a copy of the body so the response stays consumable downstream
                val dto = try {
                    response.body
                        ?.source()
                        ?.also {
                            // Pulls the whole body into the buffer so the clone holds all of it
                            // and the original stays unread.
                            it.request(Long.MAX_VALUE)
                        }
                        ?.buffer
                        ?.clone()
                        ?.readString(Charset.forName("UTF-8"))
                        .let {
                            // A null body gives a null string, for which Gson returns null.
                            gson.fromJson(it, AuthErrorDto::class.java)
                        }
                } catch (t: Exception) {
                    // If throwOrCrashlytics returns, dto becomes null and no ban is reported.
                    t.throwOrCrashlytics()
                    null
                }
                // A 403 with any other error code or an unreadable body passes through without an
                // event.
                val banned = dto?.errorCode == SERVER_CODE_USER_BANNED
                        || dto?.errorCode == SERVER_CODE_USER_NOT_ACTIVATED
                when {
                    isPingUrl || isClientUrl -> Unit
                    banned -> {
                        analytics.logEvent(
                            "token_invalidated",
                            "reason" to "banned",
                            "url" to url,
                            "error" to dto.toString(),
                        )
                        authEventsHandler.onTokenBanned()
                    }
                }
            }
        }
        return response
    }
}
