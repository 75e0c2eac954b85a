/*
 * Routing target for order notifications, built only when both ids are present.
 */
package ru.pelvarex.russia.notification

class OrderRoutingParameter(
    val operationId: String,
    val orderId: String
) : RoutingParameter()
