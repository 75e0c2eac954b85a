package ru.pelvarex.russia

import okhttp3.OkHttpClient

/**
 * Заглушка: no-op реализации bindFlipper и initialize.
 */
object FlipperInitializer {

    /**
     * Returns the same builder unchanged, so call chains keep working.
     */
    fun OkHttpClient.Builder.bindFlipper(): OkHttpClient.Builder = this
    /**
     * Does nothing; the app parameter is accepted but never read.
     */
    fun initialize(@Suppress("UNUSED_PARAMETER") app: TtrApp) = Unit
}
