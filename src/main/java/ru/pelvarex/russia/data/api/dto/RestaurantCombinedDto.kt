/*
 * Holds one restaurant record parsed from JSON by Gson, with each property bound to its snake_case
 * key through SerializedName. It carries several schedule lists, two menu payloads, staff, halls
 * and delivery fields, and nullable types let those keys be absent or null. As a data class it
 * gives value equality and copy over every field.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Coordinates and delivery sums arrive as strings and must be parsed before any arithmetic, while
 * the is_ and reserving flags are plain Int values. Under Gson's default handling, numbers inside
 * settings come back as Double, so reading one as Int needs a conversion.
 */
data class RestaurantCombinedDto(
    @SerializedName("id") val id: String,
    @SerializedName("photos") val photos: List<PhotoDto>,
    @SerializedName("address_title") val addressTitle: String?,
    @SerializedName("title_full") val titleFull: String?,
    @SerializedName("title_short") val titleShort: String?,
    @SerializedName("schedule") val schedule: List<ScheduleItemDto>?,
    @SerializedName("schedule_business_lunch") val lunchSchedule: List<ScheduleItemDto>?,
    @SerializedName("schedule_takeouts") val takeoutSchedule: List<ScheduleItemDto>?,
    @SerializedName("schedule_delivery") val deliverySchedule: List<ScheduleItemDto>?,
    @SerializedName("description") val description: String?,
    @SerializedName("employees") val employees: List<EmployeeDto>?,
    @SerializedName("menu") val menu: MenuPayloadDto,
    @SerializedName("menu_bar") val barMenu: MenuPayloadDto,
    @SerializedName("phone") val phone: String?,
    @SerializedName("address_lat") val latutide: String?,
    @SerializedName("google_place_id") val googlePlaceId: String?,
    @SerializedName("address_lon") val longitude: String?,
    @SerializedName("discount_on_main_menu") val lunchDiscount: Int?,
    @SerializedName("cuisine") val cuisine: String?,
    @SerializedName("settings") val settings: Map<String, Any>?,
    @SerializedName("delivery_description") val deliveryDescription: String?,
    @SerializedName("delivery_cost") val deliveryCost: String?,
    @SerializedName("delivery_free_sum_min") val deliveryFreeSumMin: String?,
    @SerializedName("delivery_free_sum_full") val deliveryFreeSumFull: String?,
    @SerializedName("is_delivery") val isDelivery: Int?,
    @SerializedName("is_lunch") val isLunch: Int?,
    @SerializedName("sort") val sort: Int?,
    @SerializedName("status") val status: Int?,
    @SerializedName("reserving_available") val reservingAvailable: Int?,
    @SerializedName("timezone_offset") val timezoneOffsetSeconds: Int?,
    @SerializedName("halls") val halls: List<HallDto>?,
    @SerializedName("city_id") val cityId: Int
)
