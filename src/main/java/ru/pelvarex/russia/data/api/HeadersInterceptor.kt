/*
 * Adds fixed client-identification headers to every outgoing request, plus a bearer Authorization
 * header when a token is available, then passes the rebuilt request down the chain.
 */
package ru.pelvarex.russia.data.api

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

private const val API_CUSTOMER_CODE = "chester"

internal class HeadersInterceptor(
    private val tokenProvider: () -> String?,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().withHeaders())
    }

    private fun Request.withHeaders(): Request = newBuilder()
        .addHeader("Accept", "application/json")
        .addHeader("X-Client-App", "android2")
        .addHeader("x-platform", "android")
        .addHeader("x-version", "3218013")
        .addHeader("X-Customer-Code", API_CUSTOMER_CODE)
        .apply {
            // The provider is called per request, so token changes apply immediately.
            tokenProvider()?.let { addHeader("Authorization", "Bearer $it") }
        }.build()
}
