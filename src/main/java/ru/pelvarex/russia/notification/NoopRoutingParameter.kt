/*
 * Describes a navigation target that asks for no navigation and carries no data.
 */
package ru.pelvarex.russia.notification

data object NoopRoutingParameter : RoutingParameter()
