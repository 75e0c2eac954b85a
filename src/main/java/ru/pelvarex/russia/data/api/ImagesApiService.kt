/*
 * Declares Retrofit multipart POST endpoints for uploading images: a support message with an
 * optional photo, a photo for the review given in the path, and the current client's avatar.
 */
package ru.pelvarex.russia.data.api

import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ImagesApiService {

    /**
     * A null photo part is skipped by Retrofit, so only the text is sent.
     */
    @Multipart
    @POST("ticket")
    suspend fun sendChatMessage(@Part("text") message: String, @Part photo: MultipartBody.Part?)

    @Multipart
    @POST("client-rating/{reviewId}/photo")
    suspend fun uploadReviewPhoto(@Path("reviewId") reviewId: String, @Part file: MultipartBody.Part)

    @Multipart
    @POST("client/current/photo")
    suspend fun updateAvatar(@Part file: MultipartBody.Part)
}
