/*
 * Shorthand for a callback that takes no arguments and returns nothing.
 */
package ru.pelvarex.russia.screen.restaurant.container.info

typealias VoidBlock = () -> Unit
