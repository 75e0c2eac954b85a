/*
 * Names the checkout inputs a text edit can be reported for.
 */
package ru.pelvarex.russia.screen.checkout

enum class CheckoutFields { NAME, CITY_AND_STREET, CITY, STREET, HOUSE, APARTMENT, PORCH, FLOOR, COMMENT }
