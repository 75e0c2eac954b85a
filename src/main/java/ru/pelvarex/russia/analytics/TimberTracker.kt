package ru.pelvarex.russia.analytics

/**
 * Tag used for the analytics log output.
 */
private const val TAG_ANALYTICS = "Analytics"
