/*
 * Turns any Throwable into an ApiError. An existing ApiError passes through unchanged, 5xx becomes
 * ServerApiError, and 4xx becomes ClientApiError carrying the parsed body. An IOException becomes
 * ConnectionApiError. Anything else is logged to Timber and Crashlytics, then wrapped as
 * UnknownApiError.
 */
package ru.pelvarex.russia.data.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.io.IOException
import java.nio.charset.Charset
import retrofit2.HttpException
import timber.log.Timber

fun Throwable.toApiError(): ApiError {
    if (this is ApiError) {
        return this
    }

    if (this is HttpException) {
        val code = code()
        // Integer division picks the status class: 404 gives 4 and 503 gives 5. A 3xx code matches
        // neither branch, and since HttpException is not an IOException, it ends as
        // UnknownApiError.
        when (code / 100) {
            5 -> return ServerApiError(code)
            4 -> {
                // Clones the buffer so that reading the string leaves the body's own bytes
                // unconsumed.
                val errorBody = this.response()?.errorBody()?.source()?.buffer?.clone()
                    ?.readString(Charset.forName("UTF-8"))

                if (errorBody.isNullOrBlank()) {
                    Timber.e(this, "errorBody is blank")
                    return ClientApiError(code, ErrorDto("", "", ""))
                }

                return try {
                    // Every parse failure lands in the catch, including a null result rejected by
                    // !!, and yields an empty ErrorDto.
                    val errorDto: ErrorDto = Gson().fromJson(errorBody, ErrorDto::class.java)!!
                    ClientApiError(code, errorDto)
                } catch (e: Exception) {
                    ClientApiError(code, ErrorDto("", "", ""))
                }

            }
        }

    }

    if (this is IOException) {
        return ConnectionApiError
    }

    Timber.e(this)

    FirebaseCrashlytics.getInstance()
        .apply {
            log("Don't know how to parse " + this@toApiError.javaClass.simpleName)
            recordException(this@toApiError)
        }

    return UnknownApiError(message ?: localizedMessage ?: "Unknown error")
}
