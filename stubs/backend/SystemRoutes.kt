// Part of the backend stand-in (see BackendStandIn.kt): Force update, session revocation, push tokens, device records, debug screen (S2-S10).
package backend

internal fun BackendStandIn.systemRoutes(): List<Route> = listOf(
)
