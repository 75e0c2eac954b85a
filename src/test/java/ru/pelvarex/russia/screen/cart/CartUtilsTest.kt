/*
 * Checks the cart's price rules, CartItem.calculatePrice and TotalsModel.discountPercent, on
 * models built by hand. Each item is two units of one product, and the restaurant's delivery
 * schedule carries a percentage discount. The expected prices fit two units at 1000 each, less the
 * larger of the schedule's discount and the user's, while special and lunch items keep two units
 * at 900.
 */
package ru.pelvarex.russia.screen.cart

import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.pelvarex.russia.data.model.CartItem
import ru.pelvarex.russia.data.model.MenuProduct
import ru.pelvarex.russia.data.model.RestaurantModel
import ru.pelvarex.russia.data.model.ScheduleDayModel

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the rules need none of TtrApp's start
class CartUtilsTest {

    // Delivery works all week with a 15 % discount; the stub has no takeout or lunch schedule
    private val restaurant = RestaurantModel.stub("r")
        .copy(deliverySchedule = (1..7).map { ScheduleDayModel(it, true, 0, 86399, 15) })

    /**
     * The two boolean arguments after the 0 set the product's lunch and special flags; the item
     * holds 2 units.
     */
    private fun item(special: Boolean = false, lunch: Boolean = false) = CartItem(
        "r",
        MenuProduct("p", "Суп", 900.0, "", "", "", "", false, null, null, true, false, 0, lunch, special, 1000, emptyList(), 0, "", "", "", ""),
        2
    )

    @Test
    fun specialAndLunchPricesIgnoreDiscounts() {
        // Even a 50% user discount leaves special and lunch items at 1800, two units at 900.
        assertEquals(1800.0, item(special = true).calculatePrice(CheckoutModes.DELIVERY, restaurant, 50), 0.001)
        assertEquals(1800.0, item(lunch = true).calculatePrice(CheckoutModes.DELIVERY, restaurant, 50), 0.001)
    }

    @Test
    fun theLargestDiscountWins() {
        // Delivery's 15% beats the user's 5% (2000 gives 1700), the user's 20% beats 15% (1600),
        // and takeout has no schedule, so only 5% applies (1900).
        assertEquals(1700.0, item().calculatePrice(CheckoutModes.DELIVERY, restaurant, 5), 0.001)
        assertEquals(1600.0, item().calculatePrice(CheckoutModes.DELIVERY, restaurant, 20), 0.001)
        assertEquals(1900.0, item().calculatePrice(CheckoutModes.TAKEOUT, restaurant, 5), 0.001)
    }

    @Test
    fun aLaterTimeTakesTheDiscountOfItsOwnDay() {
        // Delivery from 10:00 to 22:00 every day, with 30 % only three days ahead (never today)
        val later = LocalDate.now().plusDays(3)
        // Only the day of week three days ahead gets 30, so today's date cannot carry it.
        val restaurant = restaurant.copy(deliverySchedule = (1..7).map {
            ScheduleDayModel(it, true, 10 * 3600, 22 * 3600, if (it == later.dayOfWeek) 30 else 0)
        })
        // Local noon is read as UTC and the restaurant's offset subtracted. With a +3 h offset,
        // 12:00 there is 09:00 UTC.
        val noonThereUtcSeconds = later.toLocalDateTime(LocalTime(12, 0)).toDateTime(DateTimeZone.UTC).millis / 1000 -
                restaurant.timezoneOffsetSeconds
        // That day's 30% beats the user's 5%: 2000 less 30% is 1400.
        assertEquals(1400.0, item().calculatePrice(CheckoutModes.DELIVERY, restaurant, 5, noonThereUtcSeconds), 0.001)
    }

    @Test
    fun totalsDiscountPercentRoundsUpAndIgnoresNoise() {
        // 850.5 of 1000 is a 14.95% discount, which becomes 15, while 999.995 of 1000 gives 0.
        assertEquals(15, TotalsModel(850.5, 1000, 0, 0, false, false, emptyList()).discountPercent)
        assertEquals(0, TotalsModel(999.995, 1000, 0, 0, false, false, emptyList()).discountPercent)
    }
}
