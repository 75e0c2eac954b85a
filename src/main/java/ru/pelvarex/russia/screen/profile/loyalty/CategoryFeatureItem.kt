/*
 * A header entry in the loyalty feature list, grayed out when not enabled.
 */
package ru.pelvarex.russia.screen.profile.loyalty

data class CategoryFeatureItem(val name: String,
                               val isEnabled: Boolean): FeatureItem()
