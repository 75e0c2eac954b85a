/*
 * Sealed parent of the two loyalty list entry kinds, which keeps the adapter's when-branches
 * exhaustive.
 */
package ru.pelvarex.russia.screen.profile.loyalty

sealed class FeatureItem
