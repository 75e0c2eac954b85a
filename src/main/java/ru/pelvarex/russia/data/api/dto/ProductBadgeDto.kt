/*
 * Gson-mapped product badge. Its id, title and url are all nullable, so any of them may be absent.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class ProductBadgeDto(
    @SerializedName("id")
    val id: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("url")
    val url: String?
)
