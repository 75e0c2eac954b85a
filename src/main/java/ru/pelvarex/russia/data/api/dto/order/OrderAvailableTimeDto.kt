/*
 * Holds one time slot from JSON; the nested payload wraps the array under the list key, and each
 * slot converts to a ReservationTimeItem.
 */
package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName
import ru.pelvarex.russia.data.model.ReservationTimeItem

data class OrderAvailableTimeDto(
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("time")
    val time: String,
) {
    data class OrderAvailableTimeResponsePayload(
        @SerializedName("list")
        val items: List<OrderAvailableTimeDto>,
    )

    /**
     * Keeps only the timestamp, passed on as timestampUtcSeconds, and drops the time string;
     * available is always true.
     */
    fun toReservationTimeItem(): ReservationTimeItem {
        return ReservationTimeItem(
            timestampUtcSeconds = timestamp,
            available = true,
        )
    }
}
