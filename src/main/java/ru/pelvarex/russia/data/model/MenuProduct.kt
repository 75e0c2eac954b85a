/*
 * Holds one menu item whose nutrition fields come from JSON keys with an e_ prefix through Gson
 * names, and is passed between Android components as a Parcelable. Two flags are derived from the
 * constructor values.
 */
package ru.pelvarex.russia.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class MenuProduct(
    val id: String,
    val title: String,
    val price: Double,
    val photoFull: String,
    val photoThumb: String,
    val weight: String,
    val description: String,
    val isBarProduct: Boolean,
    val country: String?,
    val region: String?,
    val isAvailable: Boolean,
    val isAvailableForBonus: Boolean,
    val bonusPrice: Int,
    val isLunchProduct: Boolean,
    val isSpecialPrice: Boolean,
    val originalPrice: Int,
    val badgesIds: List<String>,
    val likes: Int,
    @SerializedName("e_calorie") val calories: String,
    @SerializedName("e_carbs") val carbs: String,
    @SerializedName("e_protein") val protein: String,
    @SerializedName("e_fat") val fat: String
) : Parcelable {
    /**
     * True when badgesIds holds one fixed badge id. It is computed at construction and skipped
     * when parceling, so it is rebuilt from badgesIds after unparceling.
     */
    @IgnoredOnParcel
    val isNewProduct = badgesIds.contains("3853aba6-3dcf-4627-8048-be3e26002c04")

    /**
     * True if any nutrition string has non-whitespace text. For example, only carbs set to "12"
     * gives true, and all four empty or blank gives false.
     */
    @IgnoredOnParcel
    val hasEnergyValue = calories.isNotBlank() || carbs.isNotBlank() || protein.isNotBlank() || fat.isNotBlank()
}
