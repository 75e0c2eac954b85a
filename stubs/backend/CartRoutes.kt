// Part of the backend stand-in (see BackendStandIn.kt): Cart pricing, checkout, delivery cities and streets, special offers, orders, payment page (U11-U13).
package backend

internal fun BackendStandIn.cartRoutes(): List<Route> = listOf(
)
