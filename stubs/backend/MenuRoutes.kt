// Part of the backend stand-in (see BackendStandIn.kt): Menu, category, product card: likes, buying for points.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun BackendStandIn.menuRoutes(): List<Route> = listOf(
    route("GET", "client/current/likes/food") {
        val key = likerKey(this)
        mapOf("food" to likes.filterValues { key in it }.mapValues { 1 })
    },
    route("PUT", "v2/restaurant/food/([^/]+)/like") { mapOf("likes" to setLike(it[0], likerKey(this), true)) },
    route("DELETE", "v2/restaurant/food/([^/]+)/like") { mapOf("likes" to setLike(it[0], likerKey(this), false)) },
    route("PUT", "restaurant/([^/]+)/buy/by-bonus/([^/]+)") { buyForPoints(account(this), it[0], it[1]) },
)

/** A signed-in client likes as itself; a guest as its `device_id`. */
private fun BackendStandIn.likerKey(call: BackendStandIn.Call): String =
    guestOrAccount(call)?.let { "client:" + it.profile["phone"].asString }
        ?: call.query["device_id"]?.let { "device:$it" }
        ?: throw BackendStandIn.Refusal(400, "device_id_required", "Не передан идентификатор устройства")

/** Records or drops a like; answers the product's like count. */
private fun BackendStandIn.setLike(productId: String, key: String, liked: Boolean): Int {
    val base = product(productId)?.get("likes")?.asInt ?: 0
    val likers = likes.getOrPut(productId) { mutableSetOf() }
    synchronized(likers) {
        if (liked) likers += key else likers -= key
        return base + likers.size
    }
}

/** The product with [id] in any restaurant's menus (nested categories included). */
internal fun BackendStandIn.product(id: String, restaurant: JsonObject? = null): JsonObject? {
    fun find(categories: Iterable<JsonObject>): JsonObject? = categories.firstNotNullOfOrNull { category ->
        category.getAsJsonArray("items")?.map { it.asJsonObject }?.firstOrNull { it["id"].asString == id }
            ?: find(category.getAsJsonArray("categories")?.map { it.asJsonObject }.orEmpty())
    }
    return (restaurant?.let { listOf(it) } ?: restaurants).firstNotNullOfOrNull { r ->
        listOf("menu", "menu_bar").firstNotNullOfOrNull { menu ->
            find(r.getAsJsonObject(menu)?.getAsJsonArray("categories")?.map { it.asJsonObject }.orEmpty())
        }
    }
}

/** Deducts the product's points price from the client's balance and records the operation and its order, the points as its sum. */
private fun BackendStandIn.buyForPoints(account: BackendStandIn.Account, restaurantId: String, productId: String): JsonObject {
    val restaurant = restaurants.firstOrNull { it["id"].asString == restaurantId }
        ?: throw BackendStandIn.Refusal(404, "not_found", "Ресторан не найден")
    val product = product(productId, restaurant)?.takeIf { it["available_for_bonus"]?.asInt == 1 }
        ?: throw BackendStandIn.Refusal(400, "not_available_for_bonus", "Это блюдо нельзя купить за баллы")
    val price = product["price_bonus"].asInt
    synchronized(account) {
        val balance = account.profile["bonus_balance"].asInt
        if (balance < price) throw BackendStandIn.Refusal(400, "not_enough_bonus", "Недостаточно баллов для покупки")
        account.profile.addProperty("bonus_balance", balance - price)
        val orderId = "bonus-order-${account.operations.size + 1}-${account.profile["id"].asString}"
        val operation = JsonObject().apply {
            addProperty("id", "bonus-${account.operations.size + 1}-${account.profile["id"].asString}")
            addProperty("type", 5)
            addProperty("restaurant_id", restaurantId)
            addProperty("result_id", orderId)
            addProperty("created_at", utcFormat.format(java.util.Date()))
            addProperty("status", 1)
            addProperty("bonus", -price)
            addProperty("status_text", "Оформлен")
            addProperty("visible", 1)
        }
        account.orders += JsonObject().apply {
            addProperty("id", orderId)
            addProperty("status", 1)
            addProperty("serial_number", accounts.values.sumOf { it.orders.size } + 1)
            addProperty("type", 5)
            addProperty("created_at", System.currentTimeMillis() / 1000)
            addProperty("summ", price)
            addProperty("summ_raw", price)
            add("food", JsonArray().apply {
                add(JsonObject().apply { addProperty("food_id", productId); addProperty("quantity", 1); addProperty("price", 0) })
            })
            addProperty("restaurant_id", restaurantId)
            addProperty("points", price)
        }
        account.operations.add(0, operation)
        return operation
    }
}
