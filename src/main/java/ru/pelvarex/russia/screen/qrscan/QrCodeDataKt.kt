/*
 * Parses a pipe-separated QR string into QrCodeData and encodes QrCodeData as a URL. encode signs
 * the fields plus a salt with MD5, then puts the fields and the hash in JSON. That JSON is
 * Base64-encoded into the c query parameter.
 */
@file:JvmName("QrCodeDataKt")

package ru.pelvarex.russia.screen.qrscan

import android.util.Base64
import com.google.gson.Gson
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

@Throws(IllegalArgumentException::class)
fun QrCodeData.Companion.parse(str: String, apiTimezoneOffset: Int): QrCodeData {
  // Expected order is date|receipt|machine|sum with an optional waiter id; fewer than four fields
  // makes the indexed reads fail.
  val texts = str.split("|")
  val date = DateTime.parse(texts[0], DateTimeFormat.forPattern("dd.MM.yyyy HH:mm:ss"))
    .plusSeconds(apiTimezoneOffset)
  val receiptNumber = texts[1]
  val machineNumber = texts[2]
  val sum = texts[3].toDouble()
  val waiterId = if (texts.size >= 5) {
    // A waiter id of "12" gives 12, and "x" gives 0.
    texts[4].toIntOrNull() ?: 0
  } else {
    0
  }
  return QrCodeData(date, receiptNumber, machineNumber, sum, waiterId)
}

@Throws(NoSuchAlgorithmException::class)
fun QrCodeData.encode(salt: String): String {
  // Seconds since epoch, e.g. 90500 ms becomes 90.
  val stamp = date.millis / 1000
  val signedFields = listOf(stamp.toString(), receiptNumber, machineNumber, sum.toString(), salt)
  val signedText = signedFields.joinToString("|")
  // MD5 of the salted fields as a zero-padded 32-char hex string
  val messageDigest = MessageDigest.getInstance("MD5").digest(signedText.toByteArray())
  // Signum 1 reads the digest as unsigned; toString drops leading zeros, which padStart restores.
  val hash = BigInteger(1, messageDigest).toString(16).padStart(32, '0')
  val json = hashMapOf<String, Any>(
    "t" to stamp,
    "c" to receiptNumber,
    "k" to machineNumber,
    "s" to sum.toString(),
    "h" to hash,
    "o" to waiterId,
  )
  val stateJson = Gson().toJson(json)
  // NO_WRAP keeps the Base64 text on one line for the URL.
  val encrypt = Base64.encodeToString(stateJson.toByteArray(), Base64.NO_WRAP)
  return "https://api.receipts.example/?c=$encrypt"
}
