/*
 * Closed set of four categories used to tag each PhotoItem.
 */
package ru.pelvarex.russia.data.model

enum class PhotoType { LOGO, MAIN, INNER, UNDEFINED }
