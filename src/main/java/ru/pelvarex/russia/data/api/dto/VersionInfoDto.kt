/*
 * Wraps the version data under the JSON key "android", which is null when absent.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class VersionInfoDto(

    @SerializedName("android") val versionInfoContentDto: VersionInfoContentDto?
)
