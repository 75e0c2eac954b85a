package ru.pelvarex.russia.arch.util

/** A view's own padding (or margins), kept so that insets are added to it rather than stacked. */
data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
