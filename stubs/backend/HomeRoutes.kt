// Part of the backend stand-in (see BackendStandIn.kt): Home tab, restaurant page, photo gallery, team rating.
package backend

import backend.BackendStandIn.Refusal
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

internal fun BackendStandIn.homeRoutes(): List<Route> = listOf(
    route("PUT", "restaurant/([^/]+)/employees/([^/]+)/rating") { (restaurantId, employeeId) ->
        val account = account(this)
        val employee = restaurant(restaurantId).getAsJsonArray("employees")?.map { it.asJsonObject }
            ?.firstOrNull { it["id"].asString == employeeId } ?: throw Refusal(404, "not_found", "Сотрудник не найден")
        if (employee["rating_available"]?.asInt != 1) throw Refusal(400, "rating_unavailable", "Оценка недоступна")
        val value = query["value"]?.toIntOrNull()?.takeIf { it in 1..5 }
            ?: throw Refusal(400, "wrong_value", "Поставьте оценку от 1 до 5")
        account.employeeRatings += JsonObject().apply {
            addProperty("restaurant_id", restaurantId)
            addProperty("employee_id", employeeId)
            addProperty("value", value)
            addProperty("comment", query["comment"].orEmpty())
        }
        null
    },
)

/** The ratings [phone]'s account gave to employees (restaurant_id, employee_id, value, comment). */
fun BackendStandIn.employeeRatings(phone: String): List<JsonObject> = accounts[phone]?.employeeRatings.orEmpty()

/**
 * Serves `static/<name>.png` (the photo, avatar and badge icon urls under the brand's static_url) as
 * a small plain image whose colour comes from the name, so each photo looks different.
 */
internal fun serveStaticImage(exchange: HttpExchange) {
    val name = exchange.requestURI.path.substringAfterLast('/')
    if (!name.endsWith(".png")) {
        exchange.sendResponseHeaders(404, -1)
        return
    }
    val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply {
        color = Color(name.hashCode() or 0x404040)
        fillRect(0, 0, 64, 64)
        dispose()
    }
    val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    exchange.responseHeaders.add("Content-Type", "image/png")
    exchange.sendResponseHeaders(200, bytes.size.toLong())
    exchange.responseBody.write(bytes)
}
