package ru.pelvarex.russia.data.branch

import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Branch's deep link API; the Retrofit base URL is Branch's API host.
 */
interface BranchApiService {

    /**
     * Relative path, resolved against the base URL the Retrofit instance was built with.
     */
    @POST("v1/url")
    suspend fun createLink(@Body payload: BranchLinkCreatePayload): BranchLinkDto
}

data class BranchLinkDto(
    @SerializedName("url") val url: String
)
