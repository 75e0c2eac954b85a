// Part of the backend stand-in (see BackendStandIn.kt): Support chat, receipt QR upload, ratings.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64
import java.util.Date
import java.util.UUID

/** Messages a ticket/my call answers when it asks for no page size. */
private const val CHAT_PAGE = 20

internal fun BackendStandIn.chatRoutes(): List<Route> = listOf(
    route("GET", "ticket/my") {
        val account = account(this)
        val chat = account.chat
        val all = synchronized(chat) { chat.toList() }
        // Times are on the server's clock (UTC), so the bounds compare as strings; both ends are inclusive.
        val matching = all.filter { message ->
            val at = message["created_at"].asString
            query["afterTime"].let { it == null || at >= it } && query["beforeTime"].let { it == null || at <= it }
        }
        val page = matching.dropLast(query["skip"]?.toInt() ?: 0).takeLast(query["take"]?.toInt() ?: CHAT_PAGE)
        account.profile.addProperty("chat_unread_count", 0) // the client has fetched its messages: they count as read
        mapOf("messages" to page, "total_messages" to all.size)
    },
    route("POST", "ticket") {
        val account = account(this)
        val parts = multipartParts(this)
        val text = parts["text"]?.toString(Charsets.UTF_8)?.let { gson.fromJson(it, String::class.java) }.orEmpty()
        val photo = parts["photo"]
        if (text.isBlank() && photo == null) throw BackendStandIn.Refusal(400, "empty_message", "Сообщение пустое")
        addChatMessage(account, text, isAnswer = false, photo = photo)
        null
    },
    route("POST", "client/current/cheque") { uploadCheque(account(this), form["cipher"].orEmpty()) },
    route("POST", "v2/client-rating") {
        val payload = JsonParser.parseString(body).asJsonObject
        val checkId = payload["check_id"]?.asString
        if (account(this).operations.none { it["result_id"]?.asString == checkId }) {
            throw BackendStandIn.Refusal(404, "cheque_not_found", "Чек не найден")
        }
        ratings += payload
        null
    },
)

/** An operator's answer in [phone]'s support chat, sent [at] (only a test's own call makes one). */
fun BackendStandIn.answerChat(phone: String, text: String, at: Date = Date()) {
    addChatMessage(accounts.getValue(phone), text, isAnswer = true, photo = null, at = at)
}

/** [phone]'s support chat as the stand-in keeps it, oldest first (SupportTicketDto JSON). */
fun BackendStandIn.chatMessages(phone: String): List<JsonObject> =
    accounts[phone]?.chat?.let { synchronized(it) { it.toList() } }.orEmpty()

/** The photo sent with a chat message, by message id. */
fun BackendStandIn.chatPhoto(messageId: String): ByteArray? = chatPhotos[messageId]

/** The ratings received by addClientRating2, in order. */
fun BackendStandIn.receivedRatings(): List<JsonObject> = synchronized(ratings) { ratings.toList() }

private fun BackendStandIn.addChatMessage(account: BackendStandIn.Account, text: String, isAnswer: Boolean, photo: ByteArray?, at: Date = Date()) {
    val id = UUID.randomUUID().toString()
    photo?.let { chatPhotos[id] = it }
    val message = JsonObject().apply {
        addProperty("id", id)
        addProperty("created_at", utcFormat.format(at))
        addProperty("is_answer", if (isAnswer) 1 else 0)
        addProperty("text", text)
        addProperty("time_offset", brand.getAsJsonObject("settings")["panel_timezone_offset"].asString)
        addProperty("photo_s3_url", photo?.let { "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(it) })
    }
    synchronized(account.chat) { account.chat += message }
    if (isAnswer) account.profile.addProperty("chat_unread_count", account.profile["chat_unread_count"].asInt + 1)
}

/** The parts of a multipart body by name, as bytes. */
private fun multipartParts(call: BackendStandIn.Call): Map<String, ByteArray> {
    val boundary = call.exchange.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")
        ?.takeIf { it.isNotEmpty() } ?: return emptyMap()
    // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the bytes.
    val raw = call.bytes.toString(Charsets.ISO_8859_1)
    return raw.split("--$boundary").mapNotNull { part ->
        val headerEnd = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
        val name = Regex("name=\"([^\"]*)\"").find(part.substring(0, headerEnd))?.groupValues?.get(1)
            ?: return@mapNotNull null
        name to part.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }.toMap()
}

/**
 * A fiscal receipt's QR text (t=…&s=…&fn=…&i=…&fp=…) is accepted once: it adds the points of the
 * account's loyalty level (bonus_course_app % of the sum) and a receipt operation.
 */
private fun BackendStandIn.uploadCheque(account: BackendStandIn.Account, cipher: String): JsonObject {
    val fields = BackendStandIn.params(cipher)
    val sum = fields["s"]?.toDoubleOrNull()
    if (sum == null || listOf("t", "fn", "i", "fp").any { fields[it].isNullOrBlank() }) {
        throw BackendStandIn.Refusal(400, "wrong_qr", "Это не QR-код кассового чека")
    }
    if (!scannedCheques.add("${fields["fn"]}/${fields["i"]}/${fields["fp"]}")) {
        throw BackendStandIn.Refusal(400, "cheque_already_used", "Этот чек уже отсканирован")
    }
    val profile = account.profile
    val level = data.getAsJsonArray("loyalty_levels").map { it.asJsonObject }
        .first { it["id"].asInt == profile["loyalty_id"].asInt }
    val points = (sum * level["bonus_course_app"].asInt / 100).toInt()
    val id = UUID.randomUUID().toString()
    profile.addProperty("bonus_balance", profile["bonus_balance"].asInt + points)
    profile.addProperty("money_spent", profile["money_spent"].asInt + sum.toInt())
    account.operations.add(0, JsonObject().apply {
        addProperty("id", UUID.randomUUID().toString())
        addProperty("type", 2)
        addProperty("result_id", id)
        addProperty("created_at", utcFormat.format(Date()))
        addProperty("status", 5)
        addProperty("bonus", points)
        addProperty("summ", sum)
        addProperty("status_text", "Начислено")
        addProperty("visible", 1)
    })
    return JsonObject().apply {
        addProperty("id", id)
        addProperty("cheque_number", fields["i"])
        addProperty("summ", sum)
        addProperty("bonus", points)
        add("tip_url", brand["tip_url"])
    }
}
