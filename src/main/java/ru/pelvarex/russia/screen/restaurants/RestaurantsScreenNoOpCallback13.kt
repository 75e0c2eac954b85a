/*
 * A do-nothing Function0 singleton used as a callback placeholder.
 */
package ru.pelvarex.russia.screen.restaurants

import kotlin.jvm.functions.Function0

internal object RestaurantsScreenNoOpCallback13 : Function0<Unit> {
    override fun invoke() {
    }
}
