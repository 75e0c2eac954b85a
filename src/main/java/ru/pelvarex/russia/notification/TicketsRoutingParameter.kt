/*
 * Routing target for event ticket notifications. It carries no ids, so one shared object serves
 * every instance.
 */
package ru.pelvarex.russia.notification

data object TicketsRoutingParameter : RoutingParameter()
