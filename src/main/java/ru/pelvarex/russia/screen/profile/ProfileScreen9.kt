/*
 * Private singleton function object whose call does nothing and returns Unit.
 */
package ru.pelvarex.russia.screen.profile

private object ProfileScreen9 : () -> Unit {
    override fun invoke() = Unit
}
