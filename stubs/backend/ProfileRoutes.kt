// Part of the backend stand-in (see BackendStandIn.kt): Profile, avatar, account deletion, loyalty, birthday, discount codes (U21-U27).
package backend

internal fun BackendStandIn.profileRoutes(): List<Route> = listOf(
)
