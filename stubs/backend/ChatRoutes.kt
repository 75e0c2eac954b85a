// Part of the backend stand-in (see BackendStandIn.kt): Support chat, receipt QR upload, ratings (U28-U30).
package backend

internal fun BackendStandIn.chatRoutes(): List<Route> = listOf(
)
