/*
 * Gson model of the main-screen response, which bundles operations, tickets, events and news in
 * one payload. Every field is nullable, so a key absent from the JSON leaves null rather than
 * failing. @Keep stops shrinking from renaming these classes.
 */
package ru.pelvarex.russia.data.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import ru.pelvarex.russia.data.api.dto.EventsCombinedResponse
import ru.pelvarex.russia.data.api.dto.HistoryItemDto
import ru.pelvarex.russia.data.api.dto.promotion.PromotionItemDto
import ru.pelvarex.russia.data.api.dto.promotion.TicketDto

@Keep
data class InfoForMainScreenDto(
    @SerializedName("operations")
    val operationsPayload: OperationsPayloadMainScreenDto?,
    @SerializedName("tickets")
    val tickets: List<TicketDto>?,
    @SerializedName("events")
    val events: List<EventsCombinedResponse>?,
    @SerializedName("news")
    val news: List<PromotionItemDto>?,
) {

    /**
     * The JSON key "list" holds the operation items, while the key "operations" holds a
     * string-to-name map.
     */
    @Keep
    data class OperationsPayloadMainScreenDto(
        @SerializedName("list")
        val operations: List<HistoryItemDto>?,
        @SerializedName("operations")
        val operationNames: Map<String, String>?,
        @SerializedName("restaurants")
        val restaurantNames: Map<String, String>?,
        @SerializedName("statuses")
        val statuses: Map<String, String>?,
    )
}
