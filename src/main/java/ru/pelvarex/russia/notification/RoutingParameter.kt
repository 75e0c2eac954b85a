/*
 * Decides where the app should navigate, either from a push NotificationModel or from Branch link
 * parameters. Each factory returns a subtype that carries the ids its destination needs. When
 * nothing usable is found, it returns NoopRoutingParameter. The when in fromNotificationModel is
 * an expression over NotificationTypes, so adding an enum value stops compiling until a branch is
 * added here.
 */
package ru.pelvarex.russia.notification

import org.json.JSONObject
import ru.pelvarex.russia.arch.util.throwOrCrashlytics
import timber.log.Timber

sealed class RoutingParameter {
    companion object {
        fun fromNotificationModel(notificationModel: NotificationModel): RoutingParameter {
            return when (notificationModel.type) {
                NotificationTypes.UNKNOWN -> {
                    NoopRoutingParameter
                }

                NotificationTypes.ORDER_PAYMENT_RESULT,
                NotificationTypes.ORDER_FOOD_READY
                -> {
                    val operationId = notificationModel.operationId
                    val orderId = notificationModel.orderId

                    // Both ids only have to be non-null, so empty strings still pass. The
                    // reservation branch is stricter and rejects blank ids.
                    if (operationId != null && orderId != null) {
                        OrderRoutingParameter(operationId, orderId)
                    } else {
                        NoopRoutingParameter
                    }
                }

                // Orders paid with bonuses have no destination.
                NotificationTypes.ORDER_FOOD_BY_BONUS_COMPLETE -> {
                    NoopRoutingParameter
                }
                NotificationTypes.NEW_CHAT_MESSAGE -> {
                    ChatRoutingParameter
                }

                NotificationTypes.RESERVE_REQUEST_APPROVED,
                NotificationTypes.RESERVE_REQUEST_DECLINED,
                NotificationTypes.RESERVE_REQUEST_QUEUED
                -> {
                    val operationId = notificationModel.operationId
                    val reserveId = notificationModel.reserveId

                    // A missing or blank id is reported through throwOrCrashlytics, and if that
                    // returns the result is no navigation. For example, operationId "42" with
                    // reserveId "" is reported and gives NoopRoutingParameter.
                    if (operationId.isNullOrBlank() || reserveId.isNullOrBlank()) {
                        RuntimeException(
                            "В ${notificationModel.type} не хватает данных: "
                                    + "operationId=$operationId,reserveId=$reserveId"
                        ).throwOrCrashlytics()
                        NoopRoutingParameter
                    } else {
                        ReserveRoutingParameter(
                            operationId = operationId,
                            reserveId = reserveId
                        )
                    }
                }

                NotificationTypes.NEWS_NOTIFICATION -> {
                    val newsId = notificationModel.newsId
                    // News without an id gives no navigation, and nothing is reported.
                    if (newsId == null) {
                        NoopRoutingParameter
                    } else {
                        NewsRoutingParameter(newsId)
                    }
                }
                NotificationTypes.EVENTS_NOTIFICATION -> {
                    val eventId = notificationModel.eventId
                    if (eventId == null) {
                        NoopRoutingParameter
                    } else {
                        EventRoutingParameter(eventId)
                    }
                }

                NotificationTypes.EVENTS_TICKET_NOTIFICATION -> {
                    TicketsRoutingParameter
                }

                NotificationTypes.BIRTHDAY_NOTIFICATION -> {
                    BirthdayRoutingParameter
                }

                NotificationTypes.GIFT_NOTIFICATION -> {
                    GiftRoutingParameter
                }

                // Auth code pushes lead to no screen.
                NotificationTypes.AUTH_CODE -> {
                    NoopRoutingParameter
                }
            }
        }

        @SuppressWarnings("ThrowsCount")
        fun fromBranch(referringParams: JSONObject?): RoutingParameter {
            try {
                // A null object means there is no link data, which gives no navigation.
                if (referringParams == null) return NoopRoutingParameter

                // Parse link for path as a deeplink
                val link = referringParams.optString("\$deeplink_path")
                if (link.isBlank()) return NoopRoutingParameter

                Timber.e("deeplink = $link")

                // Try parse link as a product
                "/restaurants/(?<restaurantId>.*)/products/(?<productId>.*)"
                    .toRegex()
                    .find(link)?.let { matchResult ->
                        val restaurantId = matchResult.groupValues[1]
                        // Groups are read by index: 1 is restaurantId and 2 is productId. find is
                        // unanchored and .* is greedy, so "/restaurants/5/products/7/x" gives
                        // productId "7/x".
                        val productId = matchResult.groupValues[2]
                        return ProductRoutingParameter(restaurantId, productId)
                    }

                // Try parse link as a restaurant menu category
                "/restaurants/(?<restaurantId>.*)/categories/(?<categoryId>.*)"
                    .toRegex()
                    .find(link)?.let { matchResult ->
                        val restaurantId = matchResult.groupValues[1]
                        // Products are checked first. The path
                        // "/restaurants/1/categories/2/products/3" therefore becomes a product
                        // with restaurantId "1/categories/2" and productId "3", never a category.
                        val categoryId = matchResult.groupValues[2]
                        return CategoryRoutingParameter(restaurantId, categoryId)
                    }

                // Try parse link as an event
                "/events/(?<eventId>.*)"
                    .toRegex()
                    .find(link)?.let { matchResult ->
                        val eventId = matchResult.groupValues[1]
                        // The pattern may match anywhere in the path, so "/promo/events/9" yields
                        // eventId "9".
                        return EventRoutingParameter(eventId)
                    }

                // Cant parse the link
                return NoopRoutingParameter
            } catch (e: Exception) {
                // Any exception while parsing is logged and falls back to no navigation instead of
                // reaching the caller.
                Timber.e(e, "Error parsing branch link")
                return NoopRoutingParameter
            }
        }
    }
}
