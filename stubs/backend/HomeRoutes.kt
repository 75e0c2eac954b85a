// Part of the backend stand-in (see BackendStandIn.kt): Home tab, restaurant page, photo gallery, team rating (U4-U7, S8).
package backend

internal fun BackendStandIn.homeRoutes(): List<Route> = listOf(
)
