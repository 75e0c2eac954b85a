/*
 * Holds the receipt fields read from one scanned QR code.
 */
package ru.pelvarex.russia.screen.qrscan

import org.joda.time.DateTime

data class QrCodeData(val date: DateTime, val receiptNumber: String, val machineNumber: String, val sum: Double, val waiterId: Int) {
  companion object
}
