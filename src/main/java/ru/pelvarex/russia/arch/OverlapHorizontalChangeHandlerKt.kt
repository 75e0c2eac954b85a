/*
 * Default duration for OverlapHorizontalChangeHandler's animations, 200 milliseconds.
 */
@file:JvmName("OverlapHorizontalChangeHandlerKt")

package ru.pelvarex.russia.arch

internal const val DEFAULT_DURATION = 200L
