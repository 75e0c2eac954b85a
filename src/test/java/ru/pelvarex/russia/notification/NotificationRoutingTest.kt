/*
 * Checks that a push Intent carrying Base64-encoded JSON in its "info" extra becomes a
 * notification model, and that RoutingParameter picks a target screen from that model or from a
 * Branch deep-link path. Pushes or paths missing the ids a target needs route to
 * NoopRoutingParameter.
 */
package ru.pelvarex.russia.notification

import android.content.Intent
import android.util.Base64
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the rules need none of TtrApp's start
class NotificationRoutingTest {

    /**
     * The JSON is encoded from its UTF-8 bytes, as a push payload would carry it.
     */
    private fun pushIntent(json: String) =
        Intent().putExtra("info", Base64.encodeToString(json.toByteArray(), Base64.DEFAULT))

    /**
     * The !! makes a payload that fails to decode throw here, which fails the test.
     */
    private fun route(json: String) =
        RoutingParameter.fromNotificationModel(pushIntent(json).toNotificationModel()!!)

    @Test
    fun pushInfoIsDecodedAndRoutedToItsScreen() {
        val model = pushIntent("""{"type":"order_food_ready","operation_id":"7","order_id":"42"}""").toNotificationModel()!!
        assertEquals(NotificationTypes.ORDER_FOOD_READY, model.type)
        assertEquals("orders", model.notificationChannelId)
        val order = RoutingParameter.fromNotificationModel(model) as OrderRoutingParameter
        assertEquals("7", order.operationId)
        assertEquals("42", order.orderId)

        assertEquals("5", (route("""{"type":"news_notification","news_id":"5"}""") as NewsRoutingParameter).newsId)
        // assertSame is used because ChatRoutingParameter is a single object.
        assertSame(ChatRoutingParameter, route("""{"type":"new_chat_message"}"""))
    }

    @Test
    fun incompletePushRoutesNowhere() {
        // An Intent without the "info" extra gives no model at all.
        assertNull(Intent().toNotificationModel())
        // A payment result that carries operation_id but no order_id is not routed.
        assertSame(NoopRoutingParameter, route("""{"type":"order_payment_result","operation_id":"7"}"""))
        assertSame(NoopRoutingParameter, route("""{"type":"events_notification"}"""))
    }

    @Test
    fun branchDeepLinksAreParsed() {
        // The backslash keeps Kotlin from reading a string template, so the key is the literal
        // "$deeplink_path".
        fun link(path: String) = RoutingParameter.fromBranch(JSONObject().put("\$deeplink_path", path))

        val product = link("/restaurants/3/products/9") as ProductRoutingParameter
        assertEquals("3" to "9", product.restaurantId to product.productId)
        val category = link("/restaurants/3/categories/4") as CategoryRoutingParameter
        assertEquals("3" to "4", category.restaurantId to category.categoryId)
        assertEquals("11", (link("/events/11") as EventRoutingParameter).eventId)
        assertSame(NoopRoutingParameter, link("/about"))
        // A null Branch payload is accepted and gives Noop rather than throwing.
        assertSame(NoopRoutingParameter, RoutingParameter.fromBranch(null))
    }
}
