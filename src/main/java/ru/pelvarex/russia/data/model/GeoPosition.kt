/*
 * Holds a latitude and longitude with an optional Google place id.
 */
package ru.pelvarex.russia.data.model

data class GeoPosition(
    val latitude: Double,
    val longitude: Double,
    val googlePlaceId: String?,
)
