package ru.pelvarex.russia.screen.history.ticketcode

/**
 * Key for the event id; storing and reading it must use this same constant.
 */
private const val KEY_EVENT_ID = "key_event_id"
