/*
 * Holds a notification's parsed fields together with its title, message and base64 payload. It
 * derives the Android notification channel ID from the type.
 */
package ru.pelvarex.russia.notification

data class NotificationModel(
    val type: NotificationTypes,
    val tableId: String?,
    val reserveId: String?,
    val tableReserveId: String?,
    val operationId: String?,
    val orderId: String?,
    val timestamp: Long?,
    val title: String?,
    val message: String?,
    val base64Info: String?,
    val operationStatus: String?,
    val newsId: String?,
    val eventId: String?,
    val authCode: String?
) {
    /**
     * This property sits in the class body, so it stays out of equals, hashCode, toString and
     * copy. The when has no else branch, so adding a NotificationTypes constant will not compile
     * until it gets a channel. For example, AUTH_CODE maps to "support_chat".
     */
    val notificationChannelId: String = when (type) {
        NotificationTypes.BIRTHDAY_NOTIFICATION,
        NotificationTypes.GIFT_NOTIFICATION,
        NotificationTypes.UNKNOWN -> "other"
        NotificationTypes.EVENTS_NOTIFICATION,
        NotificationTypes.EVENTS_TICKET_NOTIFICATION,
        NotificationTypes.NEWS_NOTIFICATION -> "news"
        NotificationTypes.RESERVE_REQUEST_APPROVED,
        NotificationTypes.RESERVE_REQUEST_DECLINED,
        NotificationTypes.RESERVE_REQUEST_QUEUED,
        NotificationTypes.ORDER_FOOD_BY_BONUS_COMPLETE,
        NotificationTypes.ORDER_FOOD_READY,
        NotificationTypes.ORDER_PAYMENT_RESULT -> "orders"
        NotificationTypes.AUTH_CODE,
        NotificationTypes.NEW_CHAT_MESSAGE -> "support_chat"
    }
}
