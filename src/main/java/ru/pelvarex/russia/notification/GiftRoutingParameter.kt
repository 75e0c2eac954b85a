/*
 * Describes a navigation target for gift content that carries no data.
 */
package ru.pelvarex.russia.notification

data object GiftRoutingParameter : RoutingParameter()
