/*
 * A feature entry with title, description and logo URL, plus expand and enabled flags that drive
 * its look.
 */
package ru.pelvarex.russia.screen.profile.loyalty

data class DataFeatureItem(val title: String,
                           val description: String,
                           val logoUrl: String,
                           val isExpanded: Boolean,
                           val isEnabled: Boolean): FeatureItem()
