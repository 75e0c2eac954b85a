// Part of the backend stand-in (see BackendStandIn.kt): Cart pricing, checkout, delivery cities and streets, special offers, orders, payment page.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Date
import kotlin.math.roundToInt

internal fun BackendStandIn.cartRoutes(): List<Route> = listOf(
    route("POST", "restaurant/([^/]+)/buy") {
        val payload = JsonParser.parseString(body).asJsonObject
        if (payload["is_preview"]?.asBoolean == true) price(guestOrAccount(this), it[0], payload)
        else createOrder(account(this), it[0], payload)
    },
    route("GET", "v2/orders/available-time") { mapOf("list" to orderSlots(query.getValue("restaurant_id"), query["type"])) },
    route("GET", "v2/restaurant/([^/]+)/additional-offer") {
        val bar = restaurant(it[0]).getAsJsonObject("menu_bar").getAsJsonArray("categories")
        val offers = bar.flatMap { c -> c.asJsonObject.getAsJsonArray("items").map { p -> p.asJsonObject } }
            .filter { p -> p["available"]?.asInt == 1 }
        mapOf("static_url" to brand.getAsJsonObject("settings")["static_url"].asString, "additional_offers" to offers)
    },
    // The delivery service's cities are brand-wide: restaurant_id names its delivery organisation.
    route("GET", "v2/delivery/cities") {
        mapOf("cities" to deliveryCities().map { c -> mapOf("id" to c["id"].asString, "name" to c["name"].asString) })
    },
    route("GET", "v2/delivery/streets") {
        val city = deliveryCities().firstOrNull { c -> c["id"].asString == query["city_id"] }
            ?: throw BackendStandIn.Refusal(404, "not_found", "Город не найден")
        mapOf("streets" to city.getAsJsonArray("streets"))
    },
    // The billing service's page: no payment can be made here, so its flow ends on the failure address.
    route("GET", "v2/orders/([^/]+)/payment") {
        val order = accounts.values.flatMap { a -> a.orders }.firstOrNull { o -> o["id"].asString == it[0] }
            ?: throw BackendStandIn.Refusal(404, "not_found", "Заказ не найден")
        BackendStandIn.Html("<html><head><meta http-equiv=\"refresh\" content=\"3; url=payment/fail\"></head>" +
                "<body>Заказ №${order["serial_number"]}: ${order["summ"]} ₽. Оплата недоступна</body></html>")
    },
    route("GET", "v2/orders/([^/]+)/payment/fail") { BackendStandIn.Html("<html><body>Оплата не прошла</body></html>") },
)

private fun BackendStandIn.deliveryCities() = data.getAsJsonArray("delivery_cities").map { it.asJsonObject }

/** Menu and bar products of a restaurant by id. */
private fun BackendStandIn.products(restaurantId: String): Map<String, JsonObject> {
    val restaurant = restaurant(restaurantId)
    return listOf("menu", "menu_bar").flatMap { menu ->
        restaurant.getAsJsonObject(menu)?.getAsJsonArray("categories").orEmpty()
            .flatMap { it.asJsonObject.getAsJsonArray("items").map { p -> p.asJsonObject } }
    }.associateBy { it["id"].asString }
}

private fun JsonArray?.orEmpty() = this ?: JsonArray()

/**
 * Prices the cart: unknown and unavailable products are left out of "food"; the account's discount
 * comes off products that are not at a special price; delivery to a known street costs the
 * restaurant's delivery cost below its free-delivery sum.
 */
internal fun BackendStandIn.price(account: BackendStandIn.Account?, restaurantId: String, payload: JsonObject): JsonObject {
    val menu = products(restaurantId)
    val discount = account?.profile?.get("discount")?.asInt ?: 0
    val food = JsonArray()
    var sum = 0.0
    var raw = 0.0
    payload.getAsJsonArray("food").map { it.asJsonObject }.forEach { line ->
        val product = menu[line["id"].asString]?.takeIf { it["available"]?.asInt == 1 } ?: return@forEach
        val quantity = line["quantity"].asInt
        val special = product["special_available"]?.asInt == 1 && product.has("special_price")
        val base = (if (special) product["special_price"] else product["price"]).asDouble
        val price = if (special) base else (base * (100 - discount) / 100).roundToInt().toDouble()
        sum += price * quantity
        raw += base * quantity
        food.add(JsonObject().apply {
            addProperty("id", product["id"].asString)
            addProperty("price", price)
            addProperty("price_raw", base)
            addProperty("quantity", quantity)
        })
    }
    val bonusCourse = brand.getAsJsonObject("settings")["bonus_course_app"].asInt
    return JsonObject().apply {
        addProperty("order_sum", sum)
        addProperty("order_sum_raw", raw)
        add("food", food)
        addProperty("order_bonus", (sum * bonusCourse / 100).toInt())
        payload.getAsJsonObject("delivery")?.let { add("delivery_info", deliveryInfo(restaurantId, it, sum)) }
    }
}

private fun BackendStandIn.deliveryInfo(restaurantId: String, address: JsonObject, sum: Double) = JsonObject().apply {
    val restaurant = restaurant(restaurantId)
    val street = deliveryCities().firstOrNull { it["id"].asString == address["city_id"]?.asString }
        ?.getAsJsonArray("streets")?.firstOrNull { it.asJsonObject["id"].asString == address["street_id"]?.asString }
    val free = restaurant["delivery_free_sum_min"]?.asDouble ?: 0.0
    addProperty("is_allowed", if (street != null && restaurant["is_delivery"].asInt == 1) 1 else 0)
    addProperty("delivery_cost", if (sum >= free) 0.0 else restaurant["delivery_cost"]?.asDouble ?: 0.0)
    if (street == null) addProperty("message", "Доставка по этому адресу не выполняется")
}

/** Slots every 30 minutes of the working hours of today and the next two days, from [lead] seconds ahead. */
internal fun BackendStandIn.orderSlots(restaurantId: String, type: String?, lead: Long = 3600): List<Map<String, Any>> {
    val restaurant = restaurant(restaurantId)
    if (type == "delivery" && restaurant["is_delivery"].asInt != 1 || type == "lunch" && restaurant["is_lunch"].asInt != 1) {
        throw BackendStandIn.Refusal(400, "not_available", "Ресторан не принимает такие заказы")
    }
    val offset = restaurant["timezone_offset"].asLong
    val now = System.currentTimeMillis() / 1000
    val days = listOf("thursday", "friday", "saturday", "sunday", "monday", "tuesday", "wednesday")
    return (0..2).flatMap { d ->
        val localDay = (now + offset) / 86400 + d
        val schedule = restaurant.getAsJsonArray("schedule").map { it.asJsonObject }
            .first { it["day"].asString == days[(localDay % 7).toInt()] }
        if (schedule["on"].asInt != 1) return@flatMap emptyList()
        (schedule["start"].asLong until schedule["finish"].asLong step 1800L)
            .map { localDay * 86400 + it - offset }
            .filter { it >= now + lead }
            .map { mapOf("timestamp" to it, "time" to "%02d:%02d".format((it + offset) % 86400 / 3600, (it + offset) % 3600 / 60)) }
    }
}

/** Creates an unpaid order and its operation from the payload, priced as the cart is. */
internal fun BackendStandIn.createOrder(account: BackendStandIn.Account, restaurantId: String, payload: JsonObject): Map<String, String> {
    val name = payload["client_firstname"]?.asString.orEmpty()
    val timestamp = payload["timestamp"]?.asLong ?: 0
    val delivery = payload.getAsJsonObject("delivery")
    val type = payload["type"].asInt
    val operationType = mapOf(4 to 15, 3 to 4, 2 to 7).getValue(type)
    when {
        name.isBlank() -> throw BackendStandIn.Refusal(400, "validation", "Укажите имя")
        orderSlots(restaurantId, mapOf(4 to "delivery", 2 to "lunch")[type], lead = 0).none { it["timestamp"] == timestamp } ->
            throw BackendStandIn.Refusal(400, "validation", "Это время недоступно, выберите другое")
        type == 4 && (delivery == null || delivery["street"].asString.isBlank() || delivery["house"].asString.isBlank()) ->
            throw BackendStandIn.Refusal(400, "validation", "Укажите адрес доставки")
    }
    val priced = price(account, restaurantId, payload)
    val food = priced.getAsJsonArray("food")
    if (food.isEmpty) throw BackendStandIn.Refusal(400, "validation", "В заказе нет доступных блюд")
    val menu = products(restaurantId)
    val info = delivery?.let { priced.getAsJsonObject("delivery_info") }
    if (info != null && payload["is_iiko_delivery"]?.asInt == 1 && info["is_allowed"].asInt == 0) {
        throw BackendStandIn.Refusal(400, "delivery_not_allowed", info["message"].asString)
    }
    val serial = accounts.values.sumOf { it.orders.size } + 1
    val orderId = "o$serial"
    val now = System.currentTimeMillis() / 1000
    val order = JsonObject().apply {
        addProperty("id", orderId)
        addProperty("status", 1)
        addProperty("serial_number", serial)
        addProperty("type", operationType)
        addProperty("issue_time", timestamp)
        addProperty("created_at", now)
        addProperty("summ", priced["order_sum"].asDouble)
        addProperty("summ_raw", priced["order_sum_raw"].asDouble)
        add("food", JsonArray().apply {
            food.map { it.asJsonObject }.forEach { line ->
                add(JsonObject().apply {
                    addProperty("food_id", line["id"].asString)
                    add("quantity", line["quantity"])
                    add("price", line["price"])
                    add("food_info", JsonObject().apply {
                        addProperty("id", line["id"].asString)
                        add("title", menu.getValue(line["id"].asString)["title"])
                    })
                })
            }
        })
        addProperty("restaurant_id", restaurantId)
        delivery?.let { d ->
            add("delivery", JsonObject().apply {
                add("street", d["street"])
                add("house", d["house"])
                addProperty("cost", (info?.get("delivery_cost")?.asDouble ?: 0.0).toString())
                addProperty("full", listOfNotNull(d["city"]?.takeIf { !it.isJsonNull }?.asString, d["street"].asString,
                    d["house"].asString, d["flat"]?.takeIf { !it.isJsonNull && it.asString.isNotBlank() }?.let { "кв. ${it.asString}" })
                    .joinToString(", "))
                addProperty("include_in_order", 1)
            })
        }
        add("comment", payload["comment"])
        add("client", JsonObject().apply { addProperty("name", name) })
        add("points", priced["order_bonus"])
    }
    val operation = JsonObject().apply {
        addProperty("id", "op-$orderId")
        addProperty("type", operationType)
        addProperty("restaurant_id", restaurantId)
        addProperty("result_id", orderId)
        add("result_data", JsonObject().apply {
            addProperty("people_quantity", payload["people_quantity"]?.takeIf { !it.isJsonNull }?.asInt ?: 0)
            addProperty("timestamp", dateFormat.format(Date(timestamp * 1000)))
            addProperty("client_name", name)
            add("client_phone", account.profile["phone"])
            add("comment", payload["comment"])
            add("order", JsonObject().apply {
                addProperty("serial_number", serial)
                addProperty("status", 1)
            })
        })
        addProperty("created_at", utcFormat.format(Date(now * 1000)))
        addProperty("order_num", serial)
        addProperty("status", 1)
        addProperty("bonus", 0)
        addProperty("summ", priced["order_sum"].asDouble)
        addProperty("status_text", "Ожидает оплаты")
        addProperty("visible", 1)
    }
    account.orders += order
    account.operations.add(0, operation)
    return mapOf("order_id" to orderId, "operation_id" to operation["id"].asString)
}

/** The orders of the account of [phone], as order-detail DTOs (for tests). */
fun BackendStandIn.orders(phone: String): List<JsonObject> = accounts[phone]?.orders.orEmpty()
