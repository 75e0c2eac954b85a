/*
 * Two integer version numbers, min and current, parsed from JSON.
 */
package ru.pelvarex.russia.data.api.dto

data class VersionInfoContentDto(
    val min: Int,
    val current: Int
)
