/*
 * Marks a navigation target for birthday content that carries no data.
 */
package ru.pelvarex.russia.notification

data object BirthdayRoutingParameter : RoutingParameter()
