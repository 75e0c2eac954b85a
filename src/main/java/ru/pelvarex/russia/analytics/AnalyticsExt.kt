/*
 * Turns a nullable restaurant or menu product into logEvent parameter pairs. A null receiver gives
 * an empty array, so the result can be spread into a call either way.
 */
package ru.pelvarex.russia.analytics

import ru.pelvarex.russia.data.model.MenuProduct
import ru.pelvarex.russia.data.model.RestaurantModel

fun RestaurantModel?.toAnalytics(): Array<Pair<String, Any?>> {
    if (this == null) return emptyArray()

    return arrayOf(
        Analytics.Params.RESTAURANT_ID to id,
        Analytics.Params.RESTAURANT_NAME to titleShort
    )
}

fun MenuProduct?.toAnalytics(): Array<Pair<String, Any?>> {
    if (this == null) return emptyArray()

    // Five pairs keyed by Analytics.Params, with the product's values passed as they are, without
    // conversion.
    return arrayOf(
        Analytics.Params.PRODUCT_ID to this.id,
        Analytics.Params.PRODUCT_NAME to this.title,
        Analytics.Params.IS_BAR_PRODUCT to isBarProduct,
        Analytics.Params.IS_LUNCH_PRODUCT to isLunchProduct,
        Analytics.Params.PRICE_BONUS to bonusPrice
    )
}
