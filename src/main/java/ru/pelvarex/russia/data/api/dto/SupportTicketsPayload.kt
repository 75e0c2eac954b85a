/*
 * Holds one Gson-mapped page of support messages together with the server's total message count.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class SupportTicketsPayload(
    @SerializedName("messages") val messages: List<SupportTicketDto>,
    @SerializedName("total_messages") val totalMessages: Int
)
