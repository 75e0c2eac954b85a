/*
 * Accepts a String and ignores it, a one-argument callback without effect.
 */
package ru.pelvarex.russia.screen.restaurants

import kotlin.jvm.functions.Function1

internal object RestaurantsScreenNoOpStringCallback : Function1<String, Unit> {
    override fun invoke(value: String) {
    }
}
