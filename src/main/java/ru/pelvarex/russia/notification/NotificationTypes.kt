/*
 * Lists the notification kinds the app knows. NotificationModelKt maps payload type strings onto
 * them, and RoutingParameter picks a destination for each one, with UNKNOWN as the fallback.
 */
package ru.pelvarex.russia.notification

enum class NotificationTypes {
    UNKNOWN,
    ORDER_PAYMENT_RESULT,
    ORDER_FOOD_READY,
    ORDER_FOOD_BY_BONUS_COMPLETE,
    NEW_CHAT_MESSAGE,
    RESERVE_REQUEST_APPROVED,
    RESERVE_REQUEST_DECLINED,
    RESERVE_REQUEST_QUEUED,
    NEWS_NOTIFICATION,
    BIRTHDAY_NOTIFICATION,
    GIFT_NOTIFICATION,
    AUTH_CODE,
    EVENTS_NOTIFICATION,
    EVENTS_TICKET_NOTIFICATION
}
