/*
 * Asks the API for the prices of a cart for a given restaurant, checkout mode, time and optional
 * delivery address, and turns every non-success outcome into an API error. Cart items go out as id
 * and quantity only. HTTP failures are mapped by status class, and the outer catch converts every
 * other exception except cancellation.
 */
package ru.pelvarex.russia.screen.cart

import com.google.gson.Gson

import java.util.concurrent.CancellationException

import javax.inject.Singleton

import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.ClientApiError
import ru.pelvarex.russia.data.api.ErrorDto
import ru.pelvarex.russia.data.api.ServerApiError
import ru.pelvarex.russia.data.api.UnknownApiError
import ru.pelvarex.russia.data.api.dto.order.CheckPricesPayload
import ru.pelvarex.russia.data.api.dto.order.CheckPricesResponseDto
import ru.pelvarex.russia.data.api.dto.order.CreateOrderCartItemDto
import ru.pelvarex.russia.data.api.dto.order.DeliveryDto
import ru.pelvarex.russia.data.api.toApiError
import ru.pelvarex.russia.data.model.CartItem

import timber.log.Timber

@Singleton
class CartPricesInteractor(
    private val apiService: ApiService
) {
    suspend fun getPrice(
        restaurantId: String,
        checkoutMode: CheckoutModes,
        cartItems: List<CartItem>,
        selectedTime: Long?,
        iikoDeliveryAddress: DeliveryDto?
    ): CheckPricesResponseDto {
        return try {
            // pickupSession is sent as true whenever a delivery address is passed, and false
            // otherwise.
            val response = apiService.checkCartItemsPrice(
                restaurantId = restaurantId,
                payload = CheckPricesPayload(
                    checkoutMode = checkoutMode.code,
                    cartItems = cartItems.map {
                        // Each item is sent with a zero price; only the id and count come from the
                        // cart.
                        CreateOrderCartItemDto(
                            id = it.product.id,
                            quantity = it.count,
                            price = .0
                        )
                    },
                    deliveryAddress = iikoDeliveryAddress,
                    visitTime = selectedTime,
                    pickupSession = iikoDeliveryAddress != null
                )
            )

            if (response.isSuccessful) {
                response.body()!!
            } else {
                // Integer division picks the status class. For example, 503 gives 5 and a server
                // error, 404 gives 4 and a client error, and 302 gives 3 and an unknown error.
                when (response.code() / 100) {
                    5 -> throw ServerApiError(response.code())
                    4 -> {
                        val errorBody = response.errorBody()?.string()
                        if (errorBody.isNullOrBlank()) {
                            Timber.e("errorBody is blank")
                            throw ClientApiError(response.code(), ErrorDto("", "", ""))
                        }

                        // A body that Gson cannot parse into ErrorDto, or that parses to null,
                        // still yields a ClientApiError with an empty ErrorDto.
                        val error = try {
                            Gson().fromJson(errorBody, ErrorDto::class.java)!!
                        } catch (e: Exception) {
                            throw ClientApiError(response.code(), ErrorDto("", "", ""))
                        }

                        throw ClientApiError(response.code(), error)
                    }

                    else -> throw UnknownApiError("Unknown error ${response.code()}")
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown unchanged so coroutine cancellation keeps propagating. All
            // other exceptions, including the API errors thrown above, go through toApiError.
            when (e) {
                is CancellationException -> {
                    throw e
                }

                else -> {
                    throw e.toApiError()
                }
            }
        }
    }
}
