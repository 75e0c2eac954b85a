/*
 * Holds device and app details as flat strings that Gson writes under the snake_case keys from
 * each SerializedName, so screen height and width are sent as text too.
 */
package ru.pelvarex.russia.data.model.analytics

import com.google.gson.annotations.SerializedName

data class AnalyticsPayload(
    @SerializedName("model")
    val model: String,
    @SerializedName("os")
    val os: String,
    @SerializedName("os_version")
    val osVersion: String,
    @SerializedName("vendor")
    val vendor: String,
    @SerializedName("timezone")
    val timezone: String,
    @SerializedName("screen_height")
    val screenHeight: String,
    @SerializedName("screen_width")
    val screenWidth: String,
    @SerializedName("app_version")
    val appVersion: String
)
