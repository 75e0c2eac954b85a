/*
 * Turns an order response into an OrderUiModel, putting an empty string, zero or empty list in
 * place of each missing field. It takes display names from three sources: restaurant titles from
 * the given restaurants, status and type texts from the maps in userPrefs, and product photo,
 * title and weight from the matching menu products.
 */
@file:JvmName("OrderUiModelKt")

package ru.pelvarex.russia.screen.history.details

import org.joda.time.DateTime
import ru.pelvarex.russia.data.api.dto.OperationStatus
import ru.pelvarex.russia.data.api.dto.order.OrderResponseDto
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.model.MenuProduct
import ru.pelvarex.russia.data.model.RestaurantModel

fun OrderResponseDto.toUiModel(
    products: List<MenuProduct>,
    restaurants: List<RestaurantModel>,
    userPrefs: UserPrefs,
): OrderUiModel {
    val orderDto = order
    // Delivery counts as included only when includeInOrder is exactly 1; null or any other value
    // gives false.
    val deliveryIncluded = orderDto?.deliveryDto?.includeInOrder == 1
    // The cost arrives as text and is cut to a whole number, so "150.7" becomes 150; a missing or
    // non-numeric value gives null.
    val deliveryCost = orderDto?.deliveryDto?.cost?.toDoubleOrNull()?.toInt()

    // Timestamps are seconds times 1000, and a missing one gives the epoch. totalSumm adds the
    // delivery cost even when it is not included, so summ 500.0 and cost "150" give 650.0. A
    // missing type is looked up as -1 but stored as 1.
    return OrderUiModel(
        id = orderDto?.id ?: "",
        issueTime = DateTime((orderDto?.issueTimestamp ?: 0L) * 1000),
        createdAt = DateTime((orderDto?.createdAtTimestamp ?: 0L) * 1000),
        totalSumm = (orderDto?.summ ?: 0.0) + (deliveryCost ?: 0),
        summRaw = orderDto?.summRaw ?: 0.0,
        points = orderDto?.points ?: 0,
        operationStatus = OperationStatus.fromInt(orderDto?.status ?: -1),
        orderNumber = orderDto?.serialNumber ?: 0,
        orderTypeTitle = userPrefs.orderTypes[orderDto?.type ?: -1] ?: "",
        statusText = userPrefs.orderStatuses[orderDto?.status ?: -1] ?: "",
        restaurantId = orderDto?.restaurantId ?: "",
        restaurantName = orderDto?.restaurantId?.let { restaurantId ->
            restaurants.firstOrNull { it.id == restaurantId }
        }?.title ?: "",
        deliveryCost = deliveryCost,
        deliveryIncludedInOrder = deliveryIncluded,
        deliveryAddress = orderDto?.deliveryDto?.full ?: "",
        comment = orderDto?.comment ?: "",
        clientName = orderDto?.clientDto?.name ?: "",
        type = orderDto?.type ?: 1,
        products = orderDto?.food?.map { orderFoodItem ->
            val productModel = products.firstOrNull { product -> orderFoodItem.id == product.id }

            // The first menu product with the same id wins. Its photo and title come before the
            // order's own food info, and weight comes only from the menu product.
            OrderProductUiModel(
                id = orderFoodItem.id,
                quantity = orderFoodItem.quantity ?: 0,
                price = orderFoodItem.price ?: 0.0,
                photo = productModel?.photoThumb ?: orderFoodItem.foodInfo?.photos?.thumb
                ?: orderFoodItem.foodInfo?.photos?.main ?: "",
                name = productModel?.title ?: orderFoodItem.foodInfo?.title ?: "",
                weight = productModel?.weight,
            )
        } ?: emptyList(),
    )
}
