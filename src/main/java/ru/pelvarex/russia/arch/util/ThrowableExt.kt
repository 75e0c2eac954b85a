/*
 * Turns a throwable into a Russian message for the user and reports unrecognised error kinds to
 * Firebase Crashlytics. DeliveryNotAllowedError passes its own message through. Every other
 * throwable goes through toApiError and is matched by kind, with client errors preferring their
 * own description.
 */
package ru.pelvarex.russia.arch.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException
import ru.pelvarex.russia.data.api.ClientApiError
import ru.pelvarex.russia.data.api.ConnectionApiError
import ru.pelvarex.russia.data.api.DeliveryNotAllowedError
import ru.pelvarex.russia.data.api.ServerApiError
import ru.pelvarex.russia.data.api.toApiError

/**
 * This only records the exception; nothing is rethrown, so callers carry on.
 */
fun Throwable.throwOrCrashlytics() {
    FirebaseCrashlytics.getInstance().recordException(this)
}

fun Throwable.getMessageForUser(): String? {
    val exception = this
    // Checked before toApiError so this error's message is shown as is, which may be null.
    if (exception is DeliveryNotAllowedError) return exception.message

    val message = when (val apiError = exception.toApiError()) {
        is ClientApiError -> apiError.error.description ?: "Произошла ошибка, попробуйте еще раз"
        is ServerApiError -> "Произошла ошибка, попробуйте еще раз"
        is ConnectionApiError -> "Отсутствует соединение с сетью. Пожалуйста, проверьте настройки Wi-Fi или настройки передачи данных"
        is CancellationException -> "Произошла ошибка, попробуйте еще раз"
        else -> {
            // The wrapper names the unmapped class and keeps the original as its cause in the
            // report, while the user still gets the generic text.
            Exception("Dont know how to represent ${exception::class.java}", exception).throwOrCrashlytics()
            "Произошла ошибка, попробуйте еще раз"
        }
    }

    return message
}

/** Property form of [getMessageForUser]; the JVM name keeps the two apart. */
val Throwable.messageForUser: String
    @JvmName("messageForUser") get() = getMessageForUser() ?: "Произошла ошибка, попробуйте еще раз"
