/*
 * Describes a navigation target pointing at one event through its eventId.
 */
package ru.pelvarex.russia.notification

class EventRoutingParameter(val eventId: String) : RoutingParameter()
