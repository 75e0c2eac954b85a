/*
 * Marker interface with no members, used as the type bound for presenter views.
 */
package ru.pelvarex.russia.arch.mvp

interface MvpView
