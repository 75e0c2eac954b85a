/*
 * Describes a navigation target for the chat screen that carries no data.
 */
package ru.pelvarex.russia.notification

data object ChatRoutingParameter : RoutingParameter()
