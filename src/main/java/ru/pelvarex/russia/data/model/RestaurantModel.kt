/*
 * Holds one restaurant's full record (schedules, menu, staff, delivery pricing and service flags)
 * as an immutable value, with a companion factory that builds a placeholder from an id alone.
 */
package ru.pelvarex.russia.data.model

/**
 * As a data class, equality, hashCode and copy() cover every constructor field; geoPosition, phone
 * and basketAdditionalOfferTitle are the only nullable ones.
 */
data class RestaurantModel(
    val id: String,
    val photos: List<PhotoItem>,
    val address: String,
    val title: String,
    val titleShort: String,
    val schedule: List<ScheduleDayModel>,
    val takeoutSchedule: List<ScheduleDayModel>,
    val lunchSchedule: List<ScheduleDayModel>,
    val deliverySchedule: List<ScheduleDayModel>,
    val description: String,
    val employees: List<EmployeeModel>,
    val menu: List<MenuCategoryModel>,
    val geoPosition: GeoPosition?,
    val phone: String?,
    val commonMenuDiscount: Int,
    val cuisine: String,
    val deliveryDescription: String,
    val deliveryCost: Double,
    val deliveryFreeSumMin: Double,
    val deliveryFreeSumFull: Double,
    val hasDelivery: Boolean,
    val hasLunch: Boolean,
    val sort: Int,
    val isVisible: Boolean,
    val hasReservation: Boolean,
    val timezoneOffsetSeconds: Int,
    val maximumTablesCapacity: Int,
    val cityId: Int,
    val hasIikoDelivery: Boolean,
    val basketAdditionalOfferTitle: String?,
) {

    companion object {
        /**
         * Builds a placeholder where only id comes from the caller and all text and lists are
         * empty; sort is Integer.MAX_VALUE, so an ascending sort by sort puts it after any other
         * restaurant, and isVisible is false.
         */
        fun stub(restaurantId: String): RestaurantModel {
            // The three delivery amounts are NaN rather than 0, so every <, > or == comparison on
            // them yields false; hasReservation is the only flag set true, and cityId is fixed at
            // 1.
            return RestaurantModel(
                id = restaurantId,
                photos = emptyList(),
                title = "",
                titleShort = "",
                address = "",
                schedule = emptyList(),
                takeoutSchedule = emptyList(),
                lunchSchedule = emptyList(),
                deliverySchedule = emptyList(),
                description = "",
                employees = emptyList(),
                menu = emptyList(),
                commonMenuDiscount = 0,
                hasReservation = true,
                hasDelivery = false,
                hasLunch = false,
                deliveryDescription = "",
                deliveryCost = Double.NaN,
                deliveryFreeSumMin = Double.NaN,
                deliveryFreeSumFull = Double.NaN,
                timezoneOffsetSeconds = 0,
                maximumTablesCapacity = 0,
                cuisine = "",
                isVisible = false,
                sort = Integer.MAX_VALUE,
                phone = "",
                geoPosition = null,
                cityId = 1,
                hasIikoDelivery = false,
                basketAdditionalOfferTitle = null
            )
        }
    }

}
