// Part of the backend stand-in (see BackendStandIn.kt): Profile, avatar, account deletion, loyalty, birthday, discount codes.
package backend

import backend.BackendStandIn.Refusal
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.MonthDay
import java.time.temporal.ChronoUnit
import kotlin.random.Random

internal fun BackendStandIn.profileRoutes(): List<Route> = listOf(
    route("POST", "client/current/photo") {
        val account = account(this)
        account.avatar = multipartFile(this, "photo") ?: throw Refusal(400, "no_photo", "Фото не получено")
        account.profile.addProperty("avatar", "${url}client/avatar/${account.profile["id"].asString}?v=${System.nanoTime()}")
    },
    route("GET", "client/avatar/([^/]+)") { (id) ->
        accounts.values.firstOrNull { it.profile["id"].asString == id }?.avatar ?: throw Refusal(404, "not_found", "Не найдено")
    },
    route("POST", "v2/client/restore") {
        val account = account(this)
        account.deleteReason = null
        account.profile.remove("deletion_scheduled_ts")
    },
    route("GET", "v2/client/delete/reasons") { mapOf("items" to data["delete_reasons"]) },
    route("DELETE", "v2/client/delete") {
        val reason = gson.fromJson(body, JsonObject::class.java)?.get("reason")?.asInt
        if (data.getAsJsonArray("delete_reasons").none { it.asJsonObject["id"].asInt == reason })
            throw Refusal(400, "wrong_reason", "Выберите причину удаления")
        val account = account(this)
        account.deleteReason = reason
        account.profile.addProperty("deletion_scheduled_ts", System.currentTimeMillis() / 1000 + DELETION_DELAY_SEC)
    },
    route("GET", "client/current/discount-code") {
        val account = account(this)
        val now = System.currentTimeMillis()
        account.discountCode?.takeIf { utcFormat.parse(it["expired_at"].asString).time > now }
            ?: JsonObject().apply {
                addProperty("code", Random.nextInt(1_000_000).toString().padStart(6, '0'))
                addProperty("timestamp", utcFormat.format(now))
                addProperty("expired_at", utcFormat.format(now + discountCodeLifetimeSec * 1000L))
                account.discountCode = this
            }
    },
)

/** Seconds a discount code stays valid; a test may shorten it. */
var discountCodeLifetimeSec = 300

private const val DELETION_DELAY_SEC = 30L * 86400

/**
 * The profile as GET client/current gives it: the loyalty level, discount and sums left from the
 * money spent, and the birthday gift from a week before the birthday to a week after.
 */
internal fun BackendStandIn.currentProfile(account: BackendStandIn.Account): JsonObject = account.profile.apply {
    val spent = this["money_spent"].asInt
    val levels = data.getAsJsonArray("loyalty_levels").map { it.deepCopy().asJsonObject }
    levels.forEach { it.addProperty("sum_left_to_level", maxOf(0, it["min"].asInt - spent)) }
    add("loyalty_levels", com.google.gson.JsonArray().apply { levels.forEach { level -> add(level) } })
    if (this["is_manual_discount"].asInt != 1) {
        val level = levels.last { it["is_manual"].asInt == 0 && it["min"].asInt <= spent }
        addProperty("loyalty_id", level["id"].asInt)
        addProperty("discount", level["discount"].asInt)
    }
    val birthday = this["date_of_birth"]?.asString?.let { MonthDay.from(LocalDate.parse(it)) }
    val today = LocalDate.now()
    val near = birthday != null && (-1L..1L).any { shift ->
        kotlin.math.abs(ChronoUnit.DAYS.between(today, birthday.atYear(today.year + shift.toInt()))) <= 7
    }
    if (near) add("gift_alert", data["birthday_gift"]) else remove("gift_alert")
}

/** The bytes of the multipart part [name], read byte for byte. */
internal fun multipartFile(call: BackendStandIn.Call, name: String): ByteArray? {
    val boundary = call.exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")
        ?.takeIf { it.isNotEmpty() } ?: return null
    val text = String(call.bytes, Charsets.ISO_8859_1)
    val part = text.split("--$boundary").firstOrNull { it.contains("name=\"$name\"") } ?: return null
    return part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
}

/** The stand-in's profile of [phone], for tests to read. */
fun BackendStandIn.profileOf(phone: String): JsonObject = accounts.getValue(phone).profile

/** Whether [phone] holds an open session. */
fun BackendStandIn.isSignedIn(phone: String): Boolean = phone in sessions.values

/** The code of [phone]'s current discount code, if one was issued. */
fun BackendStandIn.discountCodeOf(phone: String): String? = accounts.getValue(phone).discountCode?.get("code")?.asString

/** The reason id of [phone]'s pending deletion, if one is pending. */
fun BackendStandIn.deleteReasonOf(phone: String): Int? = accounts.getValue(phone).deleteReason
