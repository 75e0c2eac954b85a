package ru.pelvarex.russia.screen.qrscan.success

/**
 * Keys for the values this screen reads back; changing a string breaks lookups of values already
 * stored under the old one.
 */
private const val KEY_AMOUNT_POINTS = "pointsAmount"
private const val KEY_AMOUNT_RUB = "rubAmount"
private const val KEY_RECEIPT_ID = "receiptId"
private const val KEY_TIP_URL = "tipUrl"
