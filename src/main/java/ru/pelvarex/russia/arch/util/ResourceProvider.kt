package ru.pelvarex.russia.arch.util

import android.content.Context
import androidx.annotation.StringRes
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Strings for code that holds no context, read from the application context Koin was started with. */
object ResourceProvider : KoinComponent {
    /**
     * Resolved from Koin on first use; reading it before Koin starts throws.
     */
    private val context: Context by inject()

    fun getString(@StringRes resId: Int): String = context.getString(resId)
}
