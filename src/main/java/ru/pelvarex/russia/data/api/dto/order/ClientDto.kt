/*
 * Gson-serialized client record carrying one nullable name under the JSON key name.
 */
package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName

data class ClientDto(
    @SerializedName("name")
    val name: String?
)
