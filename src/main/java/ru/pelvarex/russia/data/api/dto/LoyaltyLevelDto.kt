/*
 * Holds one loyalty level as Gson reads it: its min and max bounds, discount, two bonus rates, a
 * manual flag, its features and the sum left to reach it. The computed properties turn the
 * nullable numbers into percent labels and the raw integer flag into a Boolean.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

data class LoyaltyLevelDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("min")
    val min: Double?,
    @SerializedName("max")
    val max: Double?,
    @SerializedName("discount")
    val discount: Double?,
    @SerializedName("bonus_course")
    val bonusCourse: Double?,
    @SerializedName("bonus_course_app")
    val bonusCourseApp: Double?,
    @SerializedName("is_manual")
    val isManualRaw: Int?,
    @SerializedName("features")
    val features: List<LoyaltyFeature>?,
    @SerializedName("sum_left_to_level")
    val sumLeftToLevel: Int?
) {
    /**
     * toInt truncates toward zero, so 7.9 gives "7%". A null discount prints as "null%" because
     * the template writes the null as text.
     */
    val formattedDiscount: String
        get() = "${discount?.toInt()}%"

    val formattedChequeCourse: String
        get() = "${bonusCourse?.toInt()}%"

    val formattedOrderCourse: String
        get() = "${bonusCourseApp?.toInt()}%"

    /**
     * Only the exact value 1 counts as manual. Null, 0 or any other number gives false.
     */
    val isManual: Boolean
        get() = isManualRaw == 1

    data class LoyaltyFeature(
        @SerializedName("id")
        val id: Int,
        @SerializedName("code")
        val code: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("category")
        val category: String?,
        @SerializedName("category_title")
        val categoryTitle: String?,
        @SerializedName("photo_s3_url")
        val photoUrl: String?,
        @SerializedName("city_id")
        val cityId: Int?,
        @SerializedName("sort")
        val sort: Int?
    )
}
