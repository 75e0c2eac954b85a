@file:JvmName("CartUtilsKt")

package ru.pelvarex.russia.screen.cart

import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import ru.pelvarex.russia.data.model.CartItem
import ru.pelvarex.russia.data.model.RestaurantModel
import ru.pelvarex.russia.data.model.ScheduleDayModel
import ru.pelvarex.russia.data.model.isToday
import ru.pelvarex.russia.data.model.isWorking
import ru.pelvarex.russia.data.model.isWorkingNow
import ru.pelvarex.russia.data.model.matchesDayOfWeek

fun CartItem.calculatePrice(
    checkoutMode: CheckoutModes,
    restaurant: RestaurantModel,
    userDiscount: Int,
    selectedTimestampUtcSeconds: Long? = null,
): Double {
    // если специальное предложение, то цена всегда константа
    if (product.isSpecialPrice) {
        // Special-price and lunch products ignore every discount, including the user's own.
        return product.price * count
    }
    // если товар из ланч-набора, то цена всегда константа
    if (product.isLunchProduct) {
        return product.price * count
    }
    // расчет скидки для обычных товаров
    // A selected time is read on the restaurant's clock; without one, now and today count.
    val restaurantTimestampSeconds = selectedTimestampUtcSeconds?.plus(restaurant.timezoneOffsetSeconds)
    fun List<ScheduleDayModel>.isWorkingAtSelectedTime() =
        if (restaurantTimestampSeconds != null) isWorking(restaurantTimestampSeconds) else isWorkingNow()
    val isInLunchTime = restaurant.lunchSchedule.isWorkingAtSelectedTime()
    val selectedSchedule = when (checkoutMode) {
        CheckoutModes.DELIVERY -> restaurant.deliverySchedule
        CheckoutModes.TAKEOUT -> restaurant.takeoutSchedule
        CheckoutModes.LUNCH -> if (isInLunchTime) restaurant.lunchSchedule else null
    }?.takeIf { it.isWorkingAtSelectedTime() }
    val selectedDate = restaurantTimestampSeconds?.let { LocalDate(it * 1000, DateTimeZone.UTC) }
    // discount takes from delivery/takeaway schedule and if the menu closed it should be zero
    val discountFromSchedule = selectedSchedule
        ?.firstOrNull { if (selectedDate != null) it.matchesDayOfWeek(selectedDate) else it.isToday() }?.discount ?: 0
    // Discounts do not stack: the largest wins. Example: menu 10, schedule 15, user 5 gives 15.
    val actualDiscount = maxOf(
        restaurant.commonMenuDiscount.takeIf { isInLunchTime } ?: 0,
        discountFromSchedule,
        userDiscount
    )
    return (product.originalPrice * count).applyDiscount(actualDiscount)
}

/**
 * Discount is a whole percent. Example: 500 with 20 gives 500 × 0.8 = 400.0.
 */
fun Number.applyDiscount(discount: Int) =
    if (discount == 0) this.toDouble() else toDouble() * ((100 - discount) / 100.0)
