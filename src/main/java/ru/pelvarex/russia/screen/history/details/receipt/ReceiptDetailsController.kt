package ru.pelvarex.russia.screen.history.details.receipt

/**
 * Bundle key for the parcelled payload; must match on restore.
 */
private const val KEY_PAYLOAD = "payload"
