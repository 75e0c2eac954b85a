/*
 * Routing target for reservation notifications, built only when both ids are non-blank.
 */
package ru.pelvarex.russia.notification

class ReserveRoutingParameter(
    val operationId: String,
    val reserveId: String
) : RoutingParameter()
