// Part of the backend stand-in (see BackendStandIn.kt): Reservations, operations history, order and reservation details (U14, U18-U20).
package backend

internal fun BackendStandIn.reservationRoutes(): List<Route> = listOf(
)
