// Part of the backend stand-in (see BackendStandIn.kt): Force update, session revocation, push tokens, device records, debug screen.
package backend

import com.google.gson.JsonObject

internal fun BackendStandIn.systemRoutes(): List<Route> = listOf(
)

private val BackendStandIn.androidVersion: JsonObject
    get() = brand.getAsJsonObject("version").getAsJsonObject("android")

/** The brand answer's `version.android.min`; only a test's own call raises it (and puts it back). */
var BackendStandIn.minAppVersion: Int
    get() = androidVersion["min"].asInt
    set(value) = androidVersion.addProperty("min", value)

/** Ends every session of [phone]: its tokens are no longer known, so the next authorised call gets 401. */
fun BackendStandIn.revokeTokens(phone: String) {
    sessions.values.removeAll { it == phone }
}

/** The push token the stand-in keeps for [phone], and every token/for_push it received, in order. */
fun BackendStandIn.pushTokenOf(phone: String): String? = accounts[phone]?.pushToken
val BackendStandIn.receivedPushTokens: List<String> get() = synchronized(pushSends) { pushSends.toList() }

/** The analytics payload recorded for a device id (`client_id` set once a signed-in user is linked). */
fun BackendStandIn.device(id: String): JsonObject? = devices[id]

/** Bans [phone]: its authorised calls are refused with 403 `USER_BANNED`. */
fun BackendStandIn.ban(phone: String) {
    banned += phone
}
