// Stand-in for the brand's backend API (the Retrofit base URL ending in `api/`), which cannot be
// had here: a small HTTP server on a loopback port that serves the endpoints the app calls
// (data/api/ApiService.kt) in the JSON shapes of the app's DTOs. Users, tokens, codes and devices
// live in memory; restaurants, menus, cities, settings, news and events come from
// backend-data.json. No SMS gateway exists, so each login code is printed instead of sent.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

/** A route: method, path pattern (after `api/`), and the answer to a call with the pattern's groups. */
internal typealias Route = Triple<String, Regex, BackendStandIn.Call.(List<String>) -> Any?>

class BackendStandIn {

    internal class Refusal(val status: Int, val error: String, val description: String) : Exception(description)

    /** A token issued by getToken that waits for its code; CALL_OUT tokens wait for a call. */
    internal class PendingToken(val phone: String, val code: String?, var wrongAttempts: Int = 0)

    internal class Account(val profile: JsonObject) {
        val operations = mutableListOf<JsonObject>()
        val tickets = mutableListOf<JsonObject>()
        var pushToken: String? = null
        var avatar: ByteArray? = null // the uploaded avatar photo's bytes
        var deleteReason: Int? = null // the reason of a pending deletion
        var discountCode: JsonObject? = null // the current discount code with its expiry
        val employeeRatings = mutableListOf<JsonObject>() // ratings this user gave employees (HomeRoutes.kt)
        val orders = mutableListOf<JsonObject>()  // order details by "id" (getOrder)
        val ticketCodes = mutableMapOf<String, JsonObject>() // event id -> the ticket code last issued
        val chat = mutableListOf<JsonObject>() // support chat messages (SupportTicketDto), oldest first
    }

    /** An HTML page to answer with instead of JSON. */
    internal class Html(val text: String)

    internal val gson = Gson()
    internal val data = javaClass.getResourceAsStream("/backend/backend-data.json")!!
        .reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
    internal val brand = data.getAsJsonObject("brand")
    internal val restaurants = brand.getAsJsonArray("restaurants").map { it.asJsonObject }
    internal val startedAt = System.currentTimeMillis() / 1000

    internal val pending: MutableMap<String, PendingToken> = ConcurrentHashMap()
    internal val sessions: MutableMap<String, String> = ConcurrentHashMap() // token -> phone
    internal val accounts: MutableMap<String, Account> = ConcurrentHashMap() // phone -> account
    internal val devices: MutableMap<String, JsonObject> = ConcurrentHashMap() // device id -> analytics payload
    internal val codes: MutableMap<String, String> = ConcurrentHashMap()

    /** Phone -> the last code "sent" to it. */
    val sentCodes: Map<String, String> = Collections.unmodifiableMap(codes)

    private var server: HttpServer? = null
    lateinit var url: String
        private set

    fun start(port: Int = 0): BackendStandIn {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/api/") { exchange -> exchange.use { handle(it) } }
        http.createContext("/static/") { exchange -> exchange.use { serveStaticImage(it) } } // photos (HomeRoutes.kt)
        http.start()
        server = http
        url = "http://127.0.0.1:${http.address.port}/api/"
        brand.getAsJsonObject("settings").addProperty("static_url", url.removeSuffix("api/") + "static/")
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    internal class Call(val exchange: HttpExchange, val bytes: ByteArray) {
        val body = bytes.toString(Charsets.UTF_8)
        val query = params(exchange.requestURI.rawQuery)
        val form by lazy { params(body) }
        val authTokens: List<String> = exchange.requestHeaders["Authorization"].orEmpty()
            .map { it.removePrefix("Bearer ").trim() }
    }

    private val routes: List<Route> = listOf(
        route("GET", "token/client/([^/]+)") { issueToken(it[0], query["method"]) },
        route("POST", "token/client/verification") { verify(this) },
        route("GET", "client/current") { currentProfile(account(this)) },
        route("PUT", "client/current") { updateProfile(account(this).profile, form) },
        route("DELETE", "token") { account(this); authTokens.forEach { sessions.remove(it) } },
        route("GET", "v2/brand/info") { brand },
        route("GET", "v2/main/info") { mainInfo(guestOrAccount(this)) },
        route("POST", "token/for_push") { account(this).pushToken = query["device_token"]; pushSends += query["device_token"].orEmpty() },
        route("POST", "device/([^/]+)/") { devices[it[0]] = JsonParser.parseString(body).asJsonObject },
        route("PUT", "device/([^/]+)/client") {
            val clientId = account(this).profile["id"]
            devices[it[0]] = JsonParser.parseString(body).asJsonObject.apply { add("client_id", clientId) }
        },
        route("GET", "v2/client/current/operations") {
            val operations = account(this).operations
            mapOf("list" to operations.page(query), "restaurants" to restaurantNames())
        },
        route("GET", "v2/events/tickets") { mapOf("list" to account(this).tickets) },
        route("GET", "v2/events/combined") {
            val account = guestOrAccount(this)
            val list = events(account).filter { query["city_id"].cityMatches(it["city_id"]) }
            mapOf("list" to list.page(query), "total" to list.size, "_hash" to list.map { it["id"] }.hashCode().toString())
        },
        route("GET", "news/combined") {
            val list = news().filter { item ->
                query["city_id"].cityMatches(item["city_id"]) &&
                        (query["is_sticky"] != "1" || item["is_sticky"].asInt == 1) &&
                        (query["restaurant_id"] == null ||
                                item.getAsJsonArray("restaurants").any { it.asJsonObject["id"].asString == query["restaurant_id"] })
            }
            mapOf("list" to list.page(query))
        },
    ) + homeRoutes() + menuRoutes() + cartRoutes() + reservationRoutes() + promotionRoutes() + profileRoutes() +
            chatRoutes() + systemRoutes()

    internal fun route(method: String, path: String, action: Call.(List<String>) -> Any?) =
        Triple(method, Regex(path), action)

    internal fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/api/")
        val call = Call(exchange, exchange.requestBody.readBytes())
        val (status, answer) = try {
            val (_, regex, action) = routes.firstOrNull { it.first == exchange.requestMethod && it.second.matches(path) }
                ?: throw Refusal(404, "not_found", "Не найдено")
            200 to (action(call, regex.matchEntire(path)!!.groupValues.drop(1)).takeIf { it is JsonElement || it is Map<*, *> || it is ByteArray || it is Html } ?: JsonObject())
        } catch (e: Refusal) {
            e.status to mapOf("error" to e.error, "error_code" to e.error, "description" to e.description, "title" to "Ошибка")
        } catch (e: Exception) {
            e.printStackTrace()
            500 to mapOf("error" to "server_error", "description" to "Ошибка сервера", "title" to "Ошибка")
        }
        val bytes = answer as? ByteArray ?: ((answer as? Html)?.text ?: gson.toJson(answer)).toByteArray()
        val type = when (answer) {
            is ByteArray -> "image/jpeg"
            is Html -> "text/html; charset=UTF-8"
            else -> "application/json; charset=UTF-8"
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    internal fun issueToken(phone: String, method: String?): JsonObject {
        val authMethod = method ?: "sms"
        val token = UUID.randomUUID().toString()
        val code = if (authMethod == "call_out") null else Random.nextInt(10000).toString().padStart(4, '0')
        pending[token] = PendingToken(phone, code)
        if (code != null) {
            codes[phone] = code
            println("Backend stand-in: code $code for $phone ($authMethod)")
        }
        return JsonObject().apply {
            addProperty("token", token)
            addProperty("is_new", phone !in accounts)
            addProperty("method", authMethod)
            addProperty("repeat_after", 60)
            if (code != null) addProperty("code_length", code.length)
            else addProperty("outgoing_number", "+78000000000")
        }
    }

    internal fun verify(call: Call): Any? {
        val token = call.authTokens.firstOrNull { it in pending }
            ?: throw Refusal(401, "token_invalid", "Код устарел, запросите новый")
        val pendingToken = pending.getValue(token)
        val code = multipartCode(call)
            ?: throw Refusal(400, "call_not_received", "Звонок с вашего номера ещё не поступил")
        if (code != pendingToken.code) {
            if (++pendingToken.wrongAttempts < MAX_ATTEMPTS) throw Refusal(400, "wrong_code", "Неверный код")
            pending.remove(token)
            throw Refusal(400, "to_many_attempt", "Слишком много попыток, запросите код ещё раз")
        }
        pending.remove(token)
        openSession(token, pendingToken.phone)
        return null
    }

    /** Signs [phone] in as a right code would, for tests that start signed in; returns the token. */
    fun signIn(phone: String, cityId: Int? = null): String = UUID.randomUUID().toString().also { token ->
        openSession(token, phone).profile.addProperty("city_id", cityId)
    }

    internal fun openSession(token: String, phone: String): Account {
        sessions[token] = phone
        return accounts.getOrPut(phone) { Account(newProfile(phone)).also { seedHistory(it) } }
    }

    /** The `code` part; Retrofit's Gson converter writes a String part as a JSON string. */
    internal fun multipartCode(call: Call): String? {
        if (call.exchange.requestHeaders.getFirst("Content-Type")?.startsWith("multipart/") != true) return null
        val value = Regex("name=\"code\".*?\r\n\r\n(.*?)\r\n--", RegexOption.DOT_MATCHES_ALL)
            .find(call.body)?.groupValues?.get(1) ?: return null
        return if (value.startsWith("\"")) gson.fromJson(value, String::class.java) else value
    }

    internal fun newProfile(phone: String) = JsonObject().apply {
        addProperty("id", (accounts.size + 1).toString())
        addProperty("phone", phone)
        addProperty("notifications", 1)
        listOf("bonus_balance", "money_spent", "discount", "chat_unread_count", "is_manual_discount")
            .forEach { addProperty(it, 0) }
        addProperty("loyalty_id", 1)
        add("loyalty_levels", data["loyalty_levels"])
    }

    internal fun updateProfile(profile: JsonObject, form: Map<String, String>): JsonObject {
        if (listOf("first_name", "last_name").any { form[it]?.isBlank() == true }) throw Refusal(400, "empty_name", "Укажите имя и фамилию")
        form.forEach { (key, value) ->
            when (key) {
                "city_id", "notifications" -> profile.addProperty(key, value.toInt())
                "email", "first_name", "last_name", "date_of_birth" -> profile.addProperty(key, value)
            }
        }
        return profile
    }

    /** The session's account; 401 without a valid token. */
    internal fun account(call: Call): Account =
        call.authTokens.firstNotNullOfOrNull { sessions[it] }?.let {
            if (it in banned) throw Refusal(403, "USER_BANNED", "Пользователь заблокирован")
            accounts.getValue(it)
        }
            ?: throw Refusal(401, "unauthorized", "Требуется авторизация")

    /** No token is a guest; a token that is no longer valid is refused. */
    internal fun guestOrAccount(call: Call): Account? =
        if (call.authTokens.isEmpty()) null else account(call)

    internal fun mainInfo(account: Account?): Map<String, Any?> {
        val cityId = account?.profile?.get("city_id")?.asString
        val activeReservations = account?.operations.orEmpty()
            .filter { it["type"].asInt == 3 && it["status"].asInt in listOf(1, 3) }
        return mapOf(
            "operations" to mapOf(
                "list" to activeReservations,
                "operations" to brand.getAsJsonArray("operation_types").associate { it.asJsonObject["type"].asString to it.asJsonObject["title"] },
                "restaurants" to restaurantNames(),
                "statuses" to brand.getAsJsonArray("order_statuses").associate { it.asJsonObject["id"].asString to it.asJsonObject["title"] },
            ),
            "tickets" to account?.tickets.orEmpty().filter { it.getAsJsonObject("ticket")?.get("status")?.asInt == 1 },
            "events" to events(account).filter { cityId.cityMatches(it["city_id"]) },
            "news" to news().filter { it["is_sticky"].asInt == 1 && cityId.cityMatches(it["city_id"]) },
        )
    }

    /** Events still to come, with their times counted from the server's start, their photos' full urls and the account's ticket. */
    internal fun events(account: Account?): List<JsonObject> = data.getAsJsonArray("events").map { source ->
        val event = source.deepCopy().asJsonObject
        val restaurant = restaurant(event["restaurant_id"].asString)
        val start = startedAt / 86400 * 86400 + event["in_days"].asLong * 86400 + 16 * 3600
        event.add("restaurant_title", restaurant["title_full"])
        event.add("city_id", restaurant["city_id"])
        event.addProperty("started_at", start)
        event.addProperty("finished_at", start + 4 * 3600)
        event.addProperty("order_started_at", startedAt - 86400)
        event.addProperty("order_finished_at", start)
        val staticUrl = brand.getAsJsonObject("settings")["static_url"].asString
        event.getAsJsonArray("photos")?.forEach { photo -> photo.asJsonObject.run { addProperty("url", staticUrl + get("url").asString) } }
        account?.tickets?.firstOrNull { it["id"] == event["id"] }?.let { event.add("ticket", it["ticket"]) }
        event
    }.sortedBy { it["started_at"].asLong }

    internal fun news(): List<JsonObject> = data.getAsJsonArray("news").map { source ->
        val item = source.deepCopy().asJsonObject
        val ids = item.getAsJsonArray("restaurants").map { it.asString }
        val date = Date((startedAt + item["in_days"].asLong * 86400) * 1000)
        item.add("restaurants", JsonArray().apply {
            ids.forEach { id -> add(JsonObject().apply { addProperty("id", id); add("title", restaurant(id)["title_short"]) }) }
        })
        ids.map { restaurant(it)["city_id"] }.distinct().singleOrNull()?.let { item.add("city_id", it) }
        item.addProperty("event_date", dateFormat.format(date))
        item
    }

    internal fun restaurant(id: String) = restaurants.first { it["id"].asString == id }

    internal fun restaurantNames() = restaurants.associate { it["id"].asString to it["title_short"].asString }

    /** The restaurants' wall time, for the times the app reads as they are: a reservation's time, an event's date. */
    internal val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("GMT+3") }

    /** The server's clock, for moments the app shifts by the panel's offset: created_at of operations and chat messages. */
    internal val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

    internal val likes: MutableMap<String, MutableSet<String>> = ConcurrentHashMap() // product id -> "client:<phone>" / "device:<id>" keys

    /** Who likes [productId]: "client:<phone>" or "device:<device id>". */
    fun likers(productId: String): Set<String> = likes[productId].orEmpty().toSet()

    /** The points balance of [phone]'s account; [set] changes it first, as an accrual would. */
    fun points(phone: String, set: Int? = null): Int = accounts.getValue(phone).profile.run {
        set?.let { addProperty("bonus_balance", it) }
        get("bonus_balance").asInt
    }
    internal val pushSends: MutableList<String> = Collections.synchronizedList(mutableListOf()) // every token/for_push token, in order
    internal val banned: MutableSet<String> = ConcurrentHashMap.newKeySet() // phones whose authorised calls get 403 USER_BANNED
    internal val chatPhotos: MutableMap<String, ByteArray> = ConcurrentHashMap() // chat message id -> the photo sent with it
    internal val scannedCheques: MutableSet<String> = ConcurrentHashMap.newKeySet() // fn/i/fp of every accepted receipt
    internal val ratings: MutableList<JsonObject> = Collections.synchronizedList(mutableListOf()) // addClientRating2 payloads

    internal companion object {
        const val MAX_ATTEMPTS = 5

        fun params(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { it.substringBefore('=').decode() to it.substringAfter('=', "").decode() }

        fun String.decode(): String = URLDecoder.decode(this, "UTF-8")

        /** A missing city filter matches everything; an item without a city matches every city. */
        fun String?.cityMatches(cityId: JsonElement?) = this == null || cityId == null || cityId.isJsonNull || cityId.asString == this

        fun List<JsonObject>.page(query: Map<String, String>): List<JsonObject> =
            drop(query["skip"]?.toInt() ?: 0).take(query["take"]?.toInt() ?: size)
    }
}
