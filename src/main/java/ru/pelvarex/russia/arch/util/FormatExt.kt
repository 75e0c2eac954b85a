package ru.pelvarex.russia.arch.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.joda.time.DateTime

/** Groups thousands with a space and keeps up to two decimals: 12345.5 gives "12 345,5". */
fun Number.formatAsCurrency(): String {
    val symbols = DecimalFormatSymbols(Locale("ru")).apply {
        // Set explicitly, so the output does not depend on the locale's own grouping character.
        groupingSeparator = ' '
        decimalSeparator = ','
    }
    // Rounding is half-even: 0.125 gives "0,12", and 7 gives "7" with no decimals.
    return DecimalFormat("#,##0.##", symbols).format(this)
}

fun Number.formatAsCurrencyWithRub(): String = formatAsCurrency() + " ₽"

/** "5 марта, 19:00"; null when there is no date. */
fun DateTime?.formatDateForPromotions(): String? = this?.toString("d MMMM, HH:mm", Locale("ru"))

/**
 * The whole string must match; an empty string is not valid.
 */
fun String.isValidEmail(): Boolean = android.util.Patterns.EMAIL_ADDRESS.matcher(this).matches()
