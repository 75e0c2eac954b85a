/*
 * Gson model for the settings block: the panel timezone offset in seconds, two bonus rates, and
 * optional discount ranges with their description.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Only the last three fields are nullable.
 */
data class SettingsDto(
    @SerializedName("panel_timezone_offset") val panelTimezoneOffsetSeconds: Int,
    @SerializedName("bonus_course") val bonusCourse: Int,
    @SerializedName("bonus_course_app") val bonusCourseApp: Int,
    @SerializedName("static_url") val staticUrl: String?,
    @SerializedName("discount") val discountRanges: List<DiscountRangeItemDto>?,
    @SerializedName("discount_description") val discountDescription: String?,
)
