// Part of the backend stand-in (see BackendStandIn.kt): News items, events, ticket booking and codes (U15-U17).
package backend

internal fun BackendStandIn.promotionRoutes(): List<Route> = listOf(
)
