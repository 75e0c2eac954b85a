package ru.pelvarex.russia.screen.history.details.buyformoney

/**
 * Bundle key shared by save and restore; renaming breaks restored state.
 */
private const val KEY_OPERATION_ID = "operationId"

private const val KEY_ORDER_ID = "orderId"
