/*
 * Builds styled text by attaching spans. One helper appends a coloured " *" to a TextInputLayout
 * hint. Three others find the first occurrence of a substring in a plain source string and set a
 * colour, text appearance or click span over that range of a SpannableString. Offsets are computed
 * on source but applied to target, so the two must hold the same characters at the same positions.
 * When the substring is absent, indexOf gives -1 and no span is set.
 */
package ru.pelvarex.russia.arch.util

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import com.google.android.material.textfield.TextInputLayout

object TextUtils {
    fun TextInputLayout.markRequired() {
        // The existing hint is copied into the builder and the star appended after it, so a hint
        // of "Name" becomes "Name *" with the span covering offsets 4 to 6 (the space and the
        // star); calling this again appends a second star.
        val starSpan = SpannableStringBuilder().apply {
            append(hint)
            val asteriskSpan = ForegroundColorSpan(Color.parseColor("#ff7b6d"))
            val indexBeforeStarSymbolSet = this.length
            append(" *")
            setSpan(
                asteriskSpan,
                indexBeforeStarSymbolSet,
                this.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Wrapping the builder in a SpannedString hands the layout an immutable copy that still
        // carries the span.
        hint = SpannedString(starSpan)
    }

    fun highlightText(
        target: SpannableString,
        source: String,
        highlightedText: String,
        @ColorInt color: Int
    ) {
        // Blank text is skipped, since an empty string would match at index 0.
        if (highlightedText.isBlank()) return
        val startPosition = source.indexOf(highlightedText)
        // For example, source "Pay now" and highlightedText "now" give start 4 and end 7.
        val endPosition = startPosition + highlightedText.length
        if (startPosition != -1) {
            target.setSpan(
                ForegroundColorSpan(color),
                startPosition,
                endPosition,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun applyTextAppearance(
        target: SpannableString,
        source: String,
        highlightedText: String,
        context: Context,
        @StyleRes textAppearance: Int
    ) {
        if (highlightedText.isBlank()) return
        val startPosition = source.indexOf(highlightedText)
        val endPosition = startPosition + highlightedText.length
        if (startPosition != -1) {
            target.setSpan(
                TextAppearanceSpan(context, textAppearance),
                startPosition,
                endPosition,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun clickableText(
        target: SpannableString,
        source: String,
        clickableText: String,
        onClickListener: () -> Unit
    ) {
        // Only the first match gets the span.
        val startPosition = source.indexOf(clickableText)
        val endPosition = startPosition + clickableText.length

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickListener()
            }

            override fun updateDrawState(textPaint: TextPaint) {
                // Because super is not called, ClickableSpan's default link colour and underline
                // are not applied; the text keeps its normal paint with underline off.
                textPaint.isUnderlineText = false
            }
        }
        if (startPosition != -1) {
            target.setSpan(
                clickableSpan,
                startPosition,
                endPosition,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
