/*
 * Pairs a photo URL with a PhotoType tag; equality compares both fields.
 */
package ru.pelvarex.russia.data.model

data class PhotoItem(val url: String, val type: PhotoType)
