/*
 * Holds one product as Gson reads it from JSON, with keys bound by SerializedName, and toModel
 * turns it into a MenuProduct. Every field except id is nullable. The flags special_available,
 * available and available_for_bonus arrive as Int, and the mapper counts them as true only when
 * they equal 1.
 */
package ru.pelvarex.russia.data.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Prices are whole numbers here and become Double only in the model. specialPrice replaces price
 * only when specialAvailable is 1.
 */
data class ProductDto(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String?,
    @SerializedName("photos") val photos: ProductPhotoDto?,
    @SerializedName("price") val price: Int?,
    @SerializedName("special_available") val specialAvailable: Int?,
    @SerializedName("special_price") val specialPrice: Int?,
    @SerializedName("available") val isAvailable: Int?,
    @SerializedName("available_for_bonus") val isAvailableForBonus: Int?,
    @SerializedName("price_bonus") val pointsPrice: Int?,
    @SerializedName("weight") val weight: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("menu_type") val type: Int?,
    @SerializedName("country") val country: String?,
    @SerializedName("region") val region: String?,
    @SerializedName("sort") val sort: Int?,
    @SerializedName("badges") val badgesIds: List<String>?,
    @SerializedName("likes") val likes: Int?,
    @SerializedName("e_calorie") val calories: String?,
    @SerializedName("e_carbs") val carbs: String?,
    @SerializedName("e_protein") val protein: String?,
    @SerializedName("e_fat") val fat: String?,
)
