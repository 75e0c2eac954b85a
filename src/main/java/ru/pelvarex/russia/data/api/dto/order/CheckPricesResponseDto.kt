package ru.pelvarex.russia.data.api.dto.order

import com.google.gson.annotations.SerializedName

/**
 * Ответ от сервера после проверки цен.
 * Содержит финальную сумму заказа, цены за единицу и сообщение о возможности доставки.
 */
data class CheckPricesResponseDto(
    @SerializedName("order_sum")
    val orderSum: Double,

    @SerializedName("order_sum_raw")
    val orderSumWithoutDiscount: Double,

    // Список товаров с актуальными ценами
    @SerializedName("food")
    val products: List<Product>,

    @SerializedName("delivery_info")
    val deliveryInfo: DeliveryInfo?,

    @SerializedName("order_bonus")
    val orderBonus: Double?
) {
    /**
     * Delivery verdict from the server. isAllowed is an Int flag, not a Boolean, so callers must
     * compare it to a number themselves. The message may be absent, and deliveryCost is read even
     * when delivery is not allowed, so it is only meaningful together with isAllowed.
     */
    class DeliveryInfo(
        @SerializedName("is_allowed")
        val isAllowed: Int,

        @SerializedName("delivery_cost")
        val deliveryCost: Double,

        @SerializedName("message")
        val message: String?
    )

    /**
     * Продукт в ответе от сервера.
     */
    class Product(
        // ID товара
        @SerializedName("id")
        val id: String,

        @SerializedName("price")
        val price: Double,

        @SerializedName("price_raw")
        val priceWithoutDiscount: Double,

        @SerializedName("quantity")
        val count: Int
    )
}
