/*
 * Maps a ProductDto into a MenuProduct. It prefixes photo paths with a static base URL and fills
 * each missing value with an empty string, zero or an empty list. The JvmName annotation fixes the
 * name of the JVM class that holds this extension.
 */
@file:JvmName("ProductDtoKt")

package ru.pelvarex.russia.data.api.dto

import ru.pelvarex.russia.data.model.MenuProduct

fun ProductDto.toModel(
    isBusinessLunch: Boolean,
    staticUrl: String,
    isBarProduct: Boolean,
): MenuProduct {
    // This is staticUrl followed by the relative main path, or null when photos or its main path
    // is missing.
    val imageUrl =
        this.photos?.mainUrl
            ?.let {
                "$staticUrl${this.photos.mainUrl}"
            }
    val thumbnailUrl =
        this.photos?.thumbnailUrl
            ?.let {
                "$staticUrl${this.photos.thumbnailUrl}"
            }
    return MenuProduct(
        id = this.id,
        title = this.title ?: "",
        price =
            if (specialAvailable == 1 &&
                specialPrice != null
            ) {
                specialPrice
            } else {
                this.price
            }?.toDouble() ?: 0.0,
        photoFull = imageUrl ?: thumbnailUrl ?: "",
        photoThumb = thumbnailUrl ?: imageUrl ?: "",
        weight = this.weight ?: "",
        description = this.description ?: "",
        isBarProduct = isBarProduct,
        country = this.country,
        region = this.region,
        isAvailable = this.isAvailable == 1,
        isAvailableForBonus = this.isAvailableForBonus == 1,
        bonusPrice = this.pointsPrice ?: 0,
        isLunchProduct = isBusinessLunch,
        isSpecialPrice = this.specialAvailable == 1,
        originalPrice = this.price ?: 0,
        badgesIds = this.badgesIds ?: emptyList(),
        likes = this.likes ?: 0,
        calories = this.calories ?: "",
        carbs = this.carbs ?: "",
        protein = this.protein ?: "",
        fat = this.fat ?: "",
    )
}
