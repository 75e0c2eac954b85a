/*
 * Fans each analytics call out to three trackers (Firebase, Amplitude and a Timber debug log), so
 * callers use a single object that implements the same tracker contract. Every overridden method
 * passes its arguments unchanged to each tracker in the set's insertion order. The one exception
 * is the Boolean overload, which first turns its value into an uppercase string. The nested
 * objects hold the event names and parameter keys that callers pass to logEvent.
 */
package ru.pelvarex.russia.analytics

import android.app.Application
import android.content.Context
import javax.inject.Singleton
import ru.pelvarex.russia.TtrApp

@Singleton
class Analytics(context: Context) : TrackerContract {

    /**
     * The constructor casts the given context to both TtrApp and Application, so it must be the
     * application object. Any other context throws ClassCastException while this set is being
     * built.
     */
    private val trackers: Set<TrackerContract> = setOf(
        FirebaseTracker(context as TtrApp),
        AmplitudeTracker(context as Application),
        TimberTracker()
    )

    /**
     * Spreads the vararg back out, so every tracker receives the same pairs in the same order.
     */
    override fun logEvent(event: String, vararg parameters: Pair<String, Any?>) {
        trackers.forEach { it.logEvent(event, *parameters) }
    }

    override fun setUserProperty(key: String, value: String, outOfSession: Boolean) {
        trackers.forEach { it.setUserProperty(key, value, outOfSession) }
    }

    /**
     * Example: true becomes "TRUE" and false becomes "FALSE" before reaching the String overload.
     * Here outOfSession defaults to false.
     */
    fun setUserProperty(key: String, value: Boolean, outOfSession: Boolean = false) {
        setUserProperty(key, value.toString().uppercase(), outOfSession)
    }

    override fun setUserPropertyOnce(key: String, value: String) {
        trackers.forEach { it.setUserPropertyOnce(key, value) }
    }

    override fun incrementUserProperty(property: String, byValue: Int) {
        trackers.forEach { it.incrementUserProperty(property, byValue) }
    }

    /**
     * A null id is handed to every tracker as it is.
     */
    override fun setUserId(userId: String?) {
        trackers.forEach { it.setUserId(userId) }
    }

    override fun appendToArray(property: String, value: Int) {
        trackers.forEach { it.appendToArray(property, value) }
    }

    /**
     * Keys for logEvent parameter pairs, plus three SOURCE_ constants used as values. Trackers
     * receive these strings exactly, so NEWS_NAME's camel-case value must stay as written.
     */
    object Params {
        const val URL = "url"
        const val NAME = "name"
        const val PRODUCT_COUNT_BY_TYPE = "product_count_by_type"
        const val RESTAURANT_ID = "restaurant_id"
        const val RESTAURANT_NAME = "restaurant_name"
        const val PRODUCT_ID = "product_id"
        const val PRODUCT_NAME = "product_name"
        const val IS_BAR_PRODUCT = "is_bar_product"
        const val IS_LUNCH_PRODUCT = "is_lunch_product"
        const val PRICE_BONUS = "price_bonus"
        const val PRODUCT_COUNT_TOTAL = "product_count_total"
        const val HAS_SPECIAL_PRODUCTS = "has_special_products"
        const val TOTAL_PRICE = "total_price"
        const val ID = "id"
        const val IS_NEW_USER = "is_new_user"
        const val ORDER_TYPE = "order_type"
        const val HAS_COMMENT = "has_comment"
        const val REASON = "reason"
        const val PEOPLE_COUNT = "people_count"
        const val COUNT = "count"
        const val NEWS_NAME = "newsName"
        const val NEWS_ID = "news_id"
        const val AUTHORIZATION_TYPE = "authorization_type"
        const val SOURCE = "source"
        const val SOURCE_DIRECT = "direct"
        const val SOURCE_PUSH = "push"
        const val SOURCE_BANNER = "banner"
    }

    /**
     * Event names given as the first argument to logEvent.
     */
    object Events {
        const val SIGN_IN = "sign_in"
        const val LOGOUT = "logout"
        const val ADD_TO_CART = "add_to_cart"
        const val REMOVE_FROM_CART = "remove_from_cart"
        const val ADD_SPECIAL_OFFER_TO_CART = "add_special_offer_to_cart"
        const val ORDER_MADE = "order_made"
        const val PAYMENT_SUCCESS = "payment_success"
        const val PAYMENT_FAILED = "payment_failed"
        const val BUY_BY_POINTS = "buy_by_points"
        const val TICKET_BUY_CLICKED = "ticket_buy_clicked"
        const val TICKET_BOOKED = "ticket_booked"
        const val NEWS_OPENED = "news_opened"
        const val EVENT_OPENED = "event_opened"
        const val PHONE_ENTERED = "phone_entered"
        const val RECEIPT_SCANNER_OPENED = "receipt_scanner_opened"
        const val CHECKOUT_OPENED = "checkout_opened"
        const val TOKEN_INVALIDATED = "token_invalidated"
    }
}
