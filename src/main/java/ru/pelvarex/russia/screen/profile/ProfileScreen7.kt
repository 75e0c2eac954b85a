/*
 * Private singleton that takes a Boolean, ignores it and returns Unit.
 */
package ru.pelvarex.russia.screen.profile

private object ProfileScreen7 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
