/*
 * Shows one character of a code as a centered, non-selectable label over the pin-cell background.
 * An owning view sets each character through setText and flips isSelected to mark the cell that
 * will take the next digit.
 */
package ru.pelvarex.russia.screen.debug

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import ru.pelvarex.russia.R

class CodeInputCell @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    val textView = TextView(context, attributeSet, defStyleAttr).apply {
        gravity = Gravity.CENTER
        TextViewCompat.setTextAppearance(this, R.style.UIKit_TextAppearance_SemiBold18)
        setTextIsSelectable(false)
    }

    init {
        addView(textView)
        setBackgroundResource(R.drawable.background_pin_cell)
        // Starts unselected. CodeInputView selects only a cell it creates into an empty list.
        isSelected = false
    }

    /**
     * Устанавливает текст в тексте [textView]
     * */
    fun setText(value: String) {
        textView.text = value
    }

    /**
     * Получает текст в [textView]
     * */
    fun getText() = textView.text?.toString()
}
