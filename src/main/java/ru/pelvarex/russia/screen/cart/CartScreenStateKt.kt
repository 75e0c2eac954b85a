/*
 * Defines -1 as the marker for an unavailable delivery price.
 */
@file:JvmName("CartScreenStateKt")

package ru.pelvarex.russia.screen.cart

const val DELIVERY_PRICE_UNAVAILABLE = -1
