/*
 * Turns an incoming push message, or an intent that reopens the app, into a NotificationModel.
 * Both paths read the Base64 "info" payload, decode it to text, parse it as JSON into
 * NotificationInfoDto with Gson, and map the DTO's type string to a NotificationTypes value. The
 * raw Base64 string is kept as base64Info. sendNotification puts it back into the tap intent, so
 * Intent.toNotificationModel can rebuild the same model later. Only the push path fills title and
 * message, from the message's notification block.
 */
@file:JvmName("NotificationModelKt")

package ru.pelvarex.russia.notification

import android.content.Intent
import android.util.Base64
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import ru.pelvarex.russia.arch.util.throwOrCrashlytics
import timber.log.Timber

/**
 * When the message has no notification block or no title, the title falls back to "Chester".
 */
fun RemoteMessage.toNotificationModel(): NotificationModel {
    val infoDto = parseInfoDto(data["info"].toString())
    return NotificationModel(
        type = getNotificationType(infoDto),
        tableId = infoDto.tableId,
        reserveId = infoDto.reserveId,
        tableReserveId = infoDto.tableReserveId,
        operationId = infoDto.operationId,
        timestamp = infoDto.timestamp,
        title = this.notification?.title ?: "Chester",
        message = this.notification?.body,
        base64Info = data["info"],
        orderId = infoDto.orderId,
        operationStatus = infoDto.status,
        newsId = infoDto.newsId,
        eventId = infoDto.eventId,
        authCode = infoDto.authCode,
    )
}

fun Intent.toNotificationModel(): NotificationModel? {
    // Returns null when the intent has no extras or no "info" string, so an ordinary app launch
    // produces no model.
    val infoStr = extras?.getString("info") ?: return null
    val infoDto = parseInfoDto(infoStr)
    return NotificationModel(
        type = getNotificationType(infoDto),
        tableId = infoDto.tableId,
        operationId = infoDto.operationId,
        timestamp = infoDto.timestamp,
        reserveId = infoDto.reserveId,
        tableReserveId = infoDto.tableReserveId,
        message = null,
        title = null,
        base64Info = infoStr,
        operationStatus = infoDto.status,
        orderId = infoDto.orderId,
        newsId = infoDto.newsId,
        eventId = infoDto.eventId,
        authCode = infoDto.authCode,
    )
}

private fun parseInfoDto(infoStr: String): NotificationInfoDto {
    // Base64.decode throws IllegalArgumentException on malformed input. Nothing here catches it,
    // so it reaches the caller.
    val infoBytes = android.util.Base64.decode(infoStr, Base64.DEFAULT)
    val infoString = String(infoBytes)

    Timber.v("parseInfoDto() -> InfoString: $infoString")
    return Gson().fromJson(infoString, NotificationInfoDto::class.java)
}

/**
 * An unrecognised type string is passed to throwOrCrashlytics. If that returns, the result is
 * UNKNOWN, which RoutingParameter turns into no navigation.
 */
private fun getNotificationType(dto: NotificationInfoDto) = when (dto.type) {
    "birthday_alert" -> NotificationTypes.BIRTHDAY_NOTIFICATION
    "set_client_gift" -> NotificationTypes.GIFT_NOTIFICATION
    "news_notification" -> NotificationTypes.NEWS_NOTIFICATION
    "reserve_request_declined" -> NotificationTypes.RESERVE_REQUEST_DECLINED
    "reserve_request_queued" -> NotificationTypes.RESERVE_REQUEST_DECLINED
    "order_food_ready" -> NotificationTypes.ORDER_FOOD_READY
    "reserve_request_approved" -> NotificationTypes.RESERVE_REQUEST_APPROVED
    "new_chat_message" -> NotificationTypes.NEW_CHAT_MESSAGE
    "order_food_by_bonus_complete" -> NotificationTypes.ORDER_FOOD_BY_BONUS_COMPLETE
    "order_payment_result" -> NotificationTypes.ORDER_PAYMENT_RESULT
    "events_ticket_notification" -> NotificationTypes.EVENTS_TICKET_NOTIFICATION
    "events_notification" -> NotificationTypes.EVENTS_NOTIFICATION
    "auth_code" -> NotificationTypes.AUTH_CODE
    else -> {
        IllegalArgumentException("Unknown notification type=${dto.type}").throwOrCrashlytics()
        NotificationTypes.UNKNOWN
    }
}
