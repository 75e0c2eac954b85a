// Part of the backend stand-in (see BackendStandIn.kt): Reservations, operations history, order and reservation details.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.util.Date
import java.util.UUID

/** Tables a restaurant has for one slot; a reservation beyond them is queued. */
internal const val TABLES_PER_SLOT = 2

internal fun BackendStandIn.reservationRoutes(): List<Route> = listOf(
    route("GET", "restaurant/([^/]+)/reserve/check") {
        val taken = slotsTaken(it[0])
        freeSlots(it[0], query.getValue("timestamp").toLong()).map { slot ->
            JsonObject().apply {
                addProperty("timestamp", slot)
                addProperty("title", dateFormat.format(Date(slot * 1000)).substring(11, 16))
                addProperty("state", if ((taken[slot] ?: 0) < TABLES_PER_SLOT) "enabled" else "disabled")
            }
        }.let { list -> JsonArray().apply { list.forEach(::add) } }
    },
    route("PUT", "restaurant/([^/]+)/reserve") { reserve(account(this), it[0], form) },
    route("DELETE", "restaurant/([^/]+)/reserve/([^/]+)") { (restaurantId, reserveId) ->
        val operation = account(this).operations.firstOrNull {
            it["type"].asInt == 3 && it["restaurant_id"].asString == restaurantId && it["result_id"].asString == reserveId
        } ?: throw BackendStandIn.Refusal(404, "not_found", "Бронь не найдена")
        if (operation["status"].asInt !in listOf(1, 3)) throw BackendStandIn.Refusal(400, "cannot_cancel", "Бронь уже нельзя отменить")
        setStatus(operation, 6)
    },
    route("GET", "v2/client/current/operations/([^/]+)") { (id) ->
        account(this).operations.firstOrNull { it["id"].asString == id }
            ?: throw BackendStandIn.Refusal(404, "not_found", "Операция не найдена")
    },
    route("DELETE", "v2/client/current/operations") {
        val operations = account(this).operations
        if (!operations.removeIf { it["id"].asString == query["id"] }) throw BackendStandIn.Refusal(404, "not_found", "Операция не найдена")
    },
    route("GET", "v2/orders/([^/]+)") { (id) ->
        val order = account(this).orders.firstOrNull { it["id"].asString == id }
            ?: throw BackendStandIn.Refusal(404, "not_found", "Заказ не найден")
        JsonObject().apply { add("order", order) }
    },
)

/** Slots of the restaurant's day that holds [timestamp] (a device's midnight), every 30 min until an hour before closing, future only. */
internal fun BackendStandIn.freeSlots(restaurantId: String, timestamp: Long): List<Long> {
    val restaurant = restaurant(restaurantId)
    if (restaurant["reserving_available"].asInt != 1) return emptyList()
    val offset = restaurant["timezone_offset"].asLong
    val day = Math.floorDiv(timestamp + offset + 43200, 86400)
    val weekday = LocalDate.ofEpochDay(day).dayOfWeek.name.lowercase()
    val hours = restaurant.getAsJsonArray("schedule").map { it.asJsonObject }
        .firstOrNull { it["day"].asString == weekday && it["on"].asInt == 1 } ?: return emptyList()
    val midnight = day * 86400 - offset
    val now = System.currentTimeMillis() / 1000
    return (hours["start"].asLong..hours["finish"].asLong - 3600 step 1800).map { midnight + it }.filter { it > now }
}

/** Active (new or confirmed) reservations of every account at [restaurantId], by slot. */
internal fun BackendStandIn.slotsTaken(restaurantId: String): Map<Long, Int> =
    accounts.values.flatMap { it.operations }
        .filter { it["type"].asInt == 3 && it["restaurant_id"].asString == restaurantId && it["status"].asInt in listOf(1, 3) }
        .groupingBy { it["reserve_timestamp"].asLong }.eachCount()

internal fun BackendStandIn.reserve(account: BackendStandIn.Account, restaurantId: String, form: Map<String, String>): JsonObject {
    val timestamp = form["timestamp"]?.toLongOrNull() ?: throw BackendStandIn.Refusal(400, "bad_request", "Не указано время")
    val offset = restaurant(restaurantId)["timezone_offset"].asLong
    if (timestamp !in freeSlots(restaurantId, Math.floorDiv(timestamp + offset, 86400) * 86400 - offset))
        throw BackendStandIn.Refusal(400, "time_unavailable", "На это время бронирование недоступно")
    val reserveId = UUID.randomUUID().toString()
    val operation = JsonObject().apply {
        addProperty("id", UUID.randomUUID().toString())
        addProperty("type", 3)
        addProperty("restaurant_id", restaurantId)
        addProperty("result_id", reserveId)
        addProperty("reserve_timestamp", timestamp)
        add("result_data", JsonObject().apply {
            addProperty("people_quantity", form["people_quantity"]?.toIntOrNull() ?: 2)
            addProperty("timestamp", dateFormat.format(Date(timestamp * 1000)))
            addProperty("client_name", form["client_name"])
            addProperty("client_phone", form["client_phone"])
            addProperty("comment", form["comment"])
            addProperty("is_queue", if ((slotsTaken(restaurantId)[timestamp] ?: 0) < TABLES_PER_SLOT) 0 else 1)
        })
        addProperty("created_at", utcFormat.format(Date()))
        addProperty("bonus", 0)
        addProperty("visible", 1)
    }
    setStatus(operation, 1)
    account.operations.add(0, operation)
    return JsonObject().apply { addProperty("reserve_id", reserveId) }
}

internal fun BackendStandIn.setStatus(operation: JsonObject, status: Int) {
    operation.addProperty("status", status)
    operation.add("status_text", brand.getAsJsonArray("order_statuses").map { it.asJsonObject }.first { it["id"].asInt == status }["title"])
}

/** Gives the data file's "history" account (an order, a points purchase, a scanned receipt) its operations and orders. */
internal fun BackendStandIn.seedHistory(account: BackendStandIn.Account) {
    val history = data.getAsJsonObject("history") ?: return
    if (history["phone"].asString != account.profile["phone"].asString) return
    history.getAsJsonArray("operations").forEach { account.operations += it.deepCopy().asJsonObject }
    history.getAsJsonArray("orders").forEach { account.orders += it.deepCopy().asJsonObject }
}

/** The operations (history) the stand-in keeps for [phone], newest first; for tests. */
fun BackendStandIn.operationsOf(phone: String): List<JsonObject> = accounts[phone]?.operations.orEmpty().toList()
