// Stand-in for Branch's link API (api2.branch.io), which cannot be had here: a loopback HTTP
// server whose `v1/url` route answers each posted link payload with a link of its own, numbered in
// the order the payloads came. The payloads' `data` objects are kept in `links`.
package branch

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections

class BranchStandIn {

    private val received = Collections.synchronizedList(mutableListOf<JsonObject>())

    /** The `data` of each link asked for; link n (from 1) is `${url}l/n`. */
    val links: List<JsonObject> get() = received.toList()

    private var server: HttpServer? = null
    lateinit var url: String
        private set

    fun start(): BranchStandIn {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        url = "http://127.0.0.1:${http.address.port}/"
        http.createContext("/v1/url") { exchange ->
            exchange.use {
                val payload = JsonParser.parseString(it.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
                val link = synchronized(received) { received += payload.getAsJsonObject("data"); "${url}l/${received.size}" }
                val bytes = Gson().toJson(mapOf("url" to link)).toByteArray()
                it.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
                it.sendResponseHeaders(200, bytes.size.toLong())
                it.responseBody.write(bytes)
            }
        }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }
}
