package ru.pelvarex.russia.data.branch

import com.google.gson.annotations.SerializedName

/**
 * Body of Branch's link creation; the keys of data are Branch's own link parameters.
 */
data class BranchLinkCreatePayload(
    @SerializedName("data") val data: Data
) {
    /**
     * The backslash keeps Kotlin from reading these as templates; each key starts with a literal
     * dollar sign.
     */
    data class Data(
        @SerializedName("\$deeplink_path") val deeplink: String,
        @SerializedName("\$og_image_url") val contentImageUrl: String,
        @SerializedName("\$og_title") val title: String,
        @SerializedName("\$og_description") val description: String?
    )
}
