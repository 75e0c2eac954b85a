// Part of the backend stand-in (see BackendStandIn.kt): News items, events, ticket booking and codes.
package backend

import backend.BackendStandIn.Account
import backend.BackendStandIn.Refusal
import com.google.gson.JsonObject
import kotlin.random.Random

internal fun BackendStandIn.promotionRoutes(): List<Route> = listOf(
    route("GET", "news/([^/]+)") { ids -> news().firstOrNull { it["id"].asString == ids[0] } ?: throw Refusal(404, "not_found", "Новость не найдена") },
    route("GET", "v2/events/combined/([^/]+)") { mapOf("event" to event(guestOrAccount(this), it[0])) },
    route("POST", "v2/events/([^/]+)/ticket/book") { bookTicket(account(this), event(null, it[0])) },
    route("POST", "v2/events/([^/]+)/ticket/cancel") { ids ->
        val account = account(this)
        if (!account.tickets.removeIf { it["id"].asString == ids[0] }) throw Refusal(400, "no_ticket", "Билет не найден")
        account.ticketCodes.remove(ids[0])
        null
    },
    route("GET", "v2/events/([^/]+)/ticket/get-code") { ticketCode(account(this), it[0]) },
)

/** Event ids of the tickets [phone] holds, for tests. */
fun BackendStandIn.ticketEventIds(phone: String): List<String> = accounts[phone]?.tickets.orEmpty().map { it["id"].asString }

/** The code last issued for [phone]'s ticket to [eventId], for tests. */
fun BackendStandIn.ticketCodeOf(phone: String, eventId: String): String? = accounts[phone]?.ticketCodes?.get(eventId)?.get("code")?.asString

internal fun BackendStandIn.event(account: Account?, id: String) =
    events(account).firstOrNull { it["id"].asString == id } ?: throw Refusal(404, "not_found", "Событие не найдено")

/** The loyalty level whose range holds the account's spent sum. */
internal fun BackendStandIn.levelOf(account: Account): Int {
    val spent = account.profile["money_spent"].asDouble
    return data.getAsJsonArray("loyalty_levels").map { it.asJsonObject }.last { level ->
        level["min"].asDouble <= spent && (level["max"].isJsonNull || spent <= level["max"].asDouble)
    }["id"].asInt
}

/** Takes one of the event's free places for the account, if its level is among the event's levels. */
internal fun BackendStandIn.bookTicket(account: Account, event: JsonObject) {
    val id = event["id"].asString
    val levels = event.getAsJsonArray("loyalty_id")?.map { it.asInt }.orEmpty()
    if (event["has_tickets"].asInt != 1 || (levels.isNotEmpty() && levelOf(account) !in levels))
        throw Refusal(400, "ticket_unavailable", event["condition_text"]?.asString ?: "Билет недоступен")
    if (account.tickets.any { it["id"].asString == id }) throw Refusal(400, "already_booked", "Билет уже забронирован")
    val taken = accounts.values.count { holder -> holder.tickets.any { it["id"].asString == id } }
    if (taken >= event["places"].asInt) throw Refusal(400, "no_places", "Свободных мест нет")
    account.tickets += JsonObject().apply {
        listOf("id", "name", "description", "ticket_guests", "restaurant_id", "restaurant_title", "started_at", "finished_at", "photos")
            .forEach { key -> event[key]?.let { add(key, it) } }
        add("ticket", JsonObject().apply {
            addProperty("status", 1)
            addProperty("status_text", "Забронирован")
            addProperty("created_at", System.currentTimeMillis() / 1000)
            add("finished_at", event["finished_at"])
        })
    }
}

/** The ticket's current code, or a new one when it has expired. */
internal fun BackendStandIn.ticketCode(account: Account, eventId: String): JsonObject {
    val ticket = account.tickets.firstOrNull { it["id"].asString == eventId } ?: throw Refusal(400, "no_ticket", "Билет не найден")
    val now = System.currentTimeMillis() / 1000
    if (ticket["finished_at"].asLong < now) throw Refusal(400, "event_finished", "Событие завершено")
    account.ticketCodes[eventId]?.takeIf { it["expired_at"].asLong > now }?.let { return it }
    return JsonObject().apply {
        addProperty("code", Random.nextInt(1_000_000).toString().padStart(6, '0'))
        addProperty("created_at", now)
        addProperty("expired_at", now + TICKET_CODE_SECONDS)
    }.also { account.ticketCodes[eventId] = it }
}

/** How long a ticket code stays valid. */
internal const val TICKET_CODE_SECONDS = 60L
