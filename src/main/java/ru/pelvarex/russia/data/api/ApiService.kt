/*
 * Declares the backend's HTTP endpoints as Retrofit suspend functions, and Retrofit generates the
 * implementation. The annotations on each function fix its verb and relative path, and place each
 * argument into a path segment, query, form field, multipart part, header or body. Functions
 * returning a plain DTO throw HttpException on a non-2xx status, which callers can pass through
 * toApiError. Functions returning Response hand back the status instead of throwing. Null query
 * and form values are left out of the request.
 */
package ru.pelvarex.russia.data.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import ru.pelvarex.russia.data.api.dto.AdditionalOfferResponseDto
import ru.pelvarex.russia.data.api.dto.CheckReserveItemDto
import ru.pelvarex.russia.data.api.dto.ClientRatingPayload
import ru.pelvarex.russia.data.api.dto.ClientRatingResponseDto
import ru.pelvarex.russia.data.api.dto.ClientRatingV2Payload
import ru.pelvarex.russia.data.api.dto.DeleteProfilePayload
import ru.pelvarex.russia.data.api.dto.DiscountCodeDto
import ru.pelvarex.russia.data.api.dto.EventsCombinedResponse
import ru.pelvarex.russia.data.api.dto.HistoryItemDto
import ru.pelvarex.russia.data.api.dto.OperationsHistoryPayload
import ru.pelvarex.russia.data.api.dto.ReserveItemDto
import ru.pelvarex.russia.data.api.dto.ReserveResponsePayload
import ru.pelvarex.russia.data.api.dto.RestaurantsCombinedPayloadDto
import ru.pelvarex.russia.data.api.dto.SupportTicketsPayload
import ru.pelvarex.russia.data.api.dto.TokenResponseDto
import ru.pelvarex.russia.data.api.dto.UploadReceiptAnswerDto
import ru.pelvarex.russia.data.api.dto.UserDto
import ru.pelvarex.russia.data.api.dto.likes.GetLikesResponseDto
import ru.pelvarex.russia.data.api.dto.likes.LikesResponseDto
import ru.pelvarex.russia.data.api.dto.order.CheckPricesPayload
import ru.pelvarex.russia.data.api.dto.order.CheckPricesResponseDto
import ru.pelvarex.russia.data.api.dto.order.CreateOrderPayloadDto
import ru.pelvarex.russia.data.api.dto.order.CreateOrderResponseDto
import ru.pelvarex.russia.data.api.dto.order.DeliveryCitiesResponseDto
import ru.pelvarex.russia.data.api.dto.order.DeliveryStreetsResponseDto
import ru.pelvarex.russia.data.api.dto.order.OrderAvailableTimeDto
import ru.pelvarex.russia.data.api.dto.order.OrderResponseDto
import ru.pelvarex.russia.data.api.dto.profile.DeleteProfileReasonsItem
import ru.pelvarex.russia.data.api.dto.promotion.PromotionItemDto
import ru.pelvarex.russia.data.api.dto.promotion.PromotionsPayload
import ru.pelvarex.russia.data.api.dto.promotion.TicketCodeDto
import ru.pelvarex.russia.data.api.dto.promotion.TicketDto
import ru.pelvarex.russia.data.model.analytics.AnalyticsPayload

interface ApiService {

    /**
     * The phone goes into the path. A null method or deviceToken is simply not sent.
     */
    @GET("token/client/{phone}")
    suspend fun getToken(
        @Path("phone") phone: String,
        @Query("method") method: String?,
        @Query("device_token") deviceToken: String?
    ): TokenResponseDto

    /**
     * Sends a one-part multipart body, and the Authorization header value is used exactly as the
     * caller passes it.
     */
    @Multipart
    @POST("token/client/verification")
    suspend fun verificatePhone(@Part("code") code: String, @Header("Authorization") token: String)

    /**
     * Same path as verificatePhone, but with no body at all, only the caller-supplied
     * Authorization header.
     */
    @POST("token/client/verification")
    suspend fun verificatePhoneOutgoing(@Header("Authorization") token: String)

    /**
     * A null birthDate or cityId drops that field from the form, so only the non-null values reach
     * the server.
     */
    @FormUrlEncoded
    @PUT("client/current")
    suspend fun updateUser(
        @Field("email") email: String,
        @Field("first_name") firstName: String,
        @Field("last_name") lastName: String,
        @Field("date_of_birth") birthDate: String?,
        @Field("city_id") cityId: Int?
    ): UserDto

    /**
     * Shares the endpoint with updateUser but sends only the city. A null cityId produces an empty
     * form.
     */
    @FormUrlEncoded
    @PUT("client/current")
    suspend fun updateUserCity(
        @Field("city_id") cityId: Int?
    ): UserDto

    /**
     * The flag travels as an Int form value, so the caller chooses its numeric encoding.
     */
    @FormUrlEncoded
    @PUT("client/current")
    suspend fun updateNotificationPreferences(
        @Field("notifications") notificationsEnabled: Int
    )

    @GET("client/current")
    suspend fun getUserProfile(): UserDto

    @DELETE("token")
    suspend fun logOut()

    @POST("v2/client/restore")
    suspend fun restoreProfile()

    /**
     * Both overloads hit the same endpoint, and the compiler picks one by argument count. This
     * three-argument form sends only quantity and timestamp.
     */
    @FormUrlEncoded
    @PUT("restaurant/{restaurantId}/reserve")
    suspend fun reserveTable(
        @Path("restaurantId") restaurantId: String,
        @Field("people_quantity") peopleQuantity: Int,
        @Field("timestamp") timestampUtcSeconds: Long
    ): ReserveResponsePayload

    /**
     * Adds comment and contact fields. They are non-nullable, so all six fields are always sent.
     */
    @FormUrlEncoded
    @PUT("restaurant/{restaurantId}/reserve")
    suspend fun reserveTable(
        @Path("restaurantId") restaurantId: String,
        @Field("people_quantity") peopleQuantity: Int,
        @Field("timestamp") timestampUtcSeconds: Long,
        @Field("comment") comment: String,
        @Field("client_name") clientName: String,
        @Field("client_phone") clientPhone: String
    ): ReserveResponsePayload

    @GET("v2/orders/available-time")
    suspend fun getOrderAvailableTime(
        @Query("restaurant_id") restaurantId: String,
        @Query("type") type: String
    ): OrderAvailableTimeDto.OrderAvailableTimeResponsePayload

    /**
     * Shares its path with createOrder but returns Response, so a non-2xx price check comes back
     * as a value instead of an HttpException.
     */
    @POST("restaurant/{id}/buy")
    suspend fun checkCartItemsPrice(
        @Path("id") restaurantId: String,
        @Body payload: CheckPricesPayload
    ): Response<CheckPricesResponseDto>

    /**
     * Unlike checkCartItemsPrice, a non-2xx status here throws.
     */
    @POST("restaurant/{id}/buy")
    suspend fun createOrder(
        @Path("id") restaurantId: String,
        @Body order: CreateOrderPayloadDto
    ): CreateOrderResponseDto

    @FormUrlEncoded
    @POST("client/current/cheque")
    suspend fun uploadReceipt(@Field("cipher") cipher: String): UploadReceiptAnswerDto

    @GET("client/current/discount-code")
    suspend fun getDiscountCode(): DiscountCodeDto

    @GET("client/current/likes/food")
    suspend fun getCurrentClientLikes(): GetLikesResponseDto

    /**
     * Like and dislike share a path and differ only in verb, PUT versus DELETE. A null deviceId is
     * omitted.
     */
    @PUT("v2/restaurant/food/{foodId}/like")
    suspend fun like(
        @Path("foodId") productId: String,
        @Query("device_id") deviceId: String?
    ): LikesResponseDto

    @DELETE("v2/restaurant/food/{foodId}/like")
    suspend fun dislike(
        @Path("foodId") productId: String,
        @Query("device_id") deviceId: String?
    ): LikesResponseDto

    @GET("v2/brand/info")
    suspend fun getRestaurantsCombined(): RestaurantsCombinedPayloadDto

    /**
     * Every parameter defaults to null, so a bare call sends no query at all. take and skip page
     * the results, and the two time bounds filter them.
     */
    @GET("ticket/my")
    suspend fun getChatMessages(
        @Query("take") pageSize: Int? = null,
        @Query("skip") skipItemsCount: Int? = null,
        @Query("beforeTime") to: String? = null,
        @Query("afterTime") from: String? = null
    ): SupportTicketsPayload

    /**
     * PUT with no body. Both identifiers ride in the path.
     */
    @PUT("restaurant/{restaurantId}/buy/by-bonus/{productId}")
    suspend fun buyForPoints(
        @Path("restaurantId") restaurantId: String,
        @Path("productId") productId: String
    ): HistoryItemDto

    /**
     * take and skip are required. For example, limit 20 with offset 40 asks for the third page of
     * 20.
     */
    @GET("v2/client/current/operations")
    suspend fun getOperationsHistory(
        @Query("take") limit: Int,
        @Query("skip") offset: Int
    ): OperationsHistoryPayload

    @GET("v2/client/current/operations/{operation_id}")
    suspend fun getOperation(
        @Path("operation_id") operationId: String
    ): HistoryItemDto

    /**
     * The operation id goes in the query string, not the path.
     */
    @DELETE("v2/client/current/operations")
    suspend fun hideOperation(
        @Query("id") id: String
    )

    /**
     * The Unit body is discarded, so callers can rely only on the status and headers.
     */
    @GET("restaurant/{restaurantId}/reserve/{reserveId}")
    suspend fun getReservationDetails(
        @Path("restaurantId") restaurantId: String,
        @Path("reserveId") reserveId: String
    ): Response<Unit>

    /**
     * Anonymous devices POST the payload to this path, trailing slash included.
     * logAnalyticsRegisteredUser PUTs the same payload type under the client sub-path.
     */
    @POST("device/{uid}/")
    suspend fun logAnalyticsAnonymous(
        @Path("uid") id: String, @Body analyticsPayload: AnalyticsPayload
    )

    /**
     * POST with no body. The token goes in the query string.
     */
    @POST("token/for_push")
    suspend fun sendFirebaseToken(
        @Query("device_token") firebaseToken: String
    )

    @PUT("device/{uid}/client")
    suspend fun logAnalyticsRegisteredUser(
        @Path("uid") id: String, @Body analyticsPayload: AnalyticsPayload
    )

    @POST("client-rating")
    suspend fun addClientRating(@Body payload: ClientRatingPayload): ClientRatingResponseDto

    /**
     * Returns the raw body and status without parsing or throwing. The caller owns the
     * ResponseBody and must close it.
     */
    @POST("v2/client-rating")
    suspend fun addClientRating2(@Body payload: ClientRatingV2Payload): Response<ResponseBody>

    /**
     * Checks across restaurants. People defaults to 2 and a null duration is omitted. The
     * timestamp has no default, so a call that skips the defaults must pass it by name.
     */
    @GET("restaurant/reserve/check")
    suspend fun checkReserve(
        @Query("people_quantity") peopleCount: Int = 2,
        @Query("duration") duration: Int? = null,
        @Query("timestamp") reserveTimestamp: Long
    ): List<CheckReserveItemDto>

    /**
     * This overload is distinguished by its leading String restaurant id, and it returns a
     * different item type.
     */
    @GET("restaurant/{restaurantId}/reserve/check")
    suspend fun checkReserve(
        @Path("restaurantId") restaurantId: String,
        @Query("people_quantity") peopleQuantity: Int,
        @Query("timestamp") timestampSeconds: Long
    ): List<ReserveItemDto>

    @DELETE("restaurant/{id}/reserve/{reserve_id}")
    suspend fun cancelReserve(@Path("id") restaurantId: String, @Path("reserve_id") reserveId: String)

    /**
     * Rating and comment are sent as query parameters on a body-less PUT. comment is non-nullable
     * and is always present.
     */
    @PUT("restaurant/{id}/employees/{employeeId}/rating")
    suspend fun rateEmployee(
        @Path("id") restaurantId: String,
        @Path("employeeId") employeeId: String,
        @Query("value") rating: Int,
        @Query("comment") comment: String
    )

    @GET("v2/main/info")
    suspend fun getInfoForMainScreen(): InfoForMainScreenDto

    /**
     * The defaults take 9999 and skip 0 fetch the list as one large page. A null cityId is
     * omitted.
     */
    @GET("v2/events/combined")
    suspend fun getEvents(
        @Query("city_id") cityId: Int?,
        @Query("take") pageSize: Int = 9999,
        @Query("skip") skip: Int = 0
    ): EventsCombinedResponse.Payload

    @GET("v2/events/combined/{id}")
    suspend fun getEvent(
        @Path("id") eventId: String
    ): EventsCombinedResponse.SinglePayload

    /**
     * onlyStickyNews has no default, so every call must set it. The other filters are optional and
     * are dropped when null.
     */
    @GET("news/combined")
    suspend fun getNews(
        @Query("restaurant_id") rid: String? = null,
        @Query("city_id") cityId: Int? = null,
        @Query("is_sticky") onlyStickyNews: Int,
        @Query("take") limit: Int = 9999,
        @Query("skip") ofs: Int = 0
    ): PromotionsPayload

    @GET("news/{id}")
    suspend fun getNewsItem(
        @Path("id") promotionId: String
    ): PromotionItemDto

    @GET("v2/events/{id}/ticket/get-code")
    suspend fun getTicketCode(
        @Path("id") eventId: String
    ): TicketCodeDto

    /**
     * Booking and cancelling are body-less POSTs keyed only by the event id.
     */
    @POST("v2/events/{id}/ticket/book")
    suspend fun bookTicket(
        @Path("id") eventId: String
    )

    @POST("v2/events/{id}/ticket/cancel")
    suspend fun cancelTicket(
        @Path("id") eventId: String
    )

    @GET("v2/events/tickets")
    suspend fun getMyTickets(): TicketDto.Payload

    @GET("v2/restaurant/{id}/additional-offer")
    suspend fun getSpecialOffer(@Path("id") restaurantId: String): AdditionalOfferResponseDto

    /**
     * type defaults to a fixed provider string, so most callers pass only the restaurant id.
     */
    @GET("v2/delivery/cities")
    suspend fun getDeliveryCities(
        @Query("restaurant_id") deliveryRestaurantId: String, @Query("type") type: String = "iiko"
    ): DeliveryCitiesResponseDto.Response

    /**
     * Takes the same type default as getDeliveryCities, and additionally needs a city id.
     */
    @GET("v2/delivery/streets")
    suspend fun getDeliveryStreets(
        @Query("city_id") cityId: String,
        @Query("restaurant_id") deliveryRestaurantId: String,
        @Query("type") type: String = "iiko"
    ): DeliveryStreetsResponseDto.Response

    @GET("v2/orders/{orderId}")
    suspend fun getOrder(
        @Path("orderId") orderId: String
    ): OrderResponseDto

    @GET("v2/client/delete/reasons")
    suspend fun getDeleteProfileReasons(): DeleteProfileReasonsItem.Response

    /**
     * Retrofit's DELETE annotation does not allow a body, so the generic HTTP annotation with
     * hasBody is used to send the payload.
     */
    @HTTP(method = "DELETE", path = "v2/client/delete", hasBody = true)
    suspend fun deleteProfile(
        @Body payload: DeleteProfilePayload
    )
}
