/*
 * Maps a notification's JSON payload into Kotlin fields through Gson, which matches each field to
 * its snake_case key.
 */
package ru.pelvarex.russia.notification

import com.google.gson.annotations.SerializedName

data class NotificationInfoDto(
    @SerializedName("type")
    val type: String,
    @SerializedName("table_id")
    val tableId: String?,
    @SerializedName("reserve_id")
    val reserveId: String?,
    @SerializedName("table_reserve_id")
    val tableReserveId: String?,
    @SerializedName("operation_id")
    val operationId: String?,
    @SerializedName("timestamp")
    val timestamp: Long?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("news_id")
    val newsId: String?,
    @SerializedName("event_id")
    val eventId: String?,
    @SerializedName("code")
    val authCode: String?
)
