// Part of the backend stand-in (see BackendStandIn.kt): Menu, category, product card: likes, buying for points (U8-U10).
package backend

internal fun BackendStandIn.menuRoutes(): List<Route> = listOf(
)
