/*
 * Draws a row of CodeInputCell boxes that mirror one hidden 1×1 EditText holding the real code, so
 * the keyboard, digit-only input and length limit all act on that field. Touches and focus on the
 * row are sent to the hidden field, and the soft keyboard is raised. Each text change is copied
 * character by character into the cells, the cell at the next free position is selected, and
 * onCodeChangedListener gets the full text. setCodeLength sizes the length filter and creates or
 * removes cells, and init calls it with 5.
 */
package ru.pelvarex.russia.screen.debug

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout


import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.util.screenWidth

class CodeInputView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Cells in display order. Cell i shows character i of the hidden field's text, and
     * setCodeLength keeps this list in step with the child views.
     */
    private val cells = mutableListOf<CodeInputCell>()

    /**
     * Текстовое поле, которое отображает текущее состояние кода. Невидимое, но храит в себе код. Используется, чтобы
     * поддержать удобства с виджетами андроида.
     * */
    private val invisibleTextView = EditText(context, attributeSet, defStyleAttr)

    /**
     * Длина кода.
     * */
    private var mCodeLength: Int = 4

    /**
     * Runs after every text change of the hidden field, including changes from setCode and
     * resetText, and receives the whole current code.
     */
    var onCodeChangedListener: (String) -> Unit = {}

    init {
        orientation = HORIZONTAL

        with(invisibleTextView) {
            id = R.id.codeInputViewEditText
            showSoftInputOnFocus = true
            isCursorVisible = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                focusable = View.FOCUSABLE
            } else {
                isFocusable = true
            }
            isFocusableInTouchMode = true
            isCursorVisible = false
        }

        // At 1×1 pixels the field stays in the layout and can take focus while the cells show the
        // code.
        addView(invisibleTextView, LayoutParams(1, 1))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusable = View.FOCUSABLE
        } else {
            isFocusable = true
        }
        isFocusableInTouchMode = true
        // With this setting, the layout takes focus itself only when no descendant, such as the
        // hidden field, wants it.
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        invisibleTextView.requestFocus()
        // The listener focuses the field and asks for the keyboard, then returns false so the
        // touch is not consumed.
        setOnTouchListener { _, _ ->
            invisibleTextView.requestFocus()
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(invisibleTextView,  InputMethodManager.SHOW_IMPLICIT)
            false
        }

        // The key listener limits typed input to 0–9. Text passed to setCode does not go through
        // the key listener, only through the length filter.
        invisibleTextView.keyListener = DigitsKeyListener.getInstance("0123456789")
        invisibleTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                cells.forEachIndexed { index, cell ->
                    if (index <= text.lastIndex) {
                        cell.setText(text[index].toString())
                    } else {
                        cell.setText("")
                    }
                    // Example: with 5 cells and text "12", lastIndex is 1, so cells 0 and 1 show 1
                    // and 2, cells 2–4 are blank, and only cell 2 is selected. Empty text selects
                    // cell 0, and full text selects no cell.
                    cell.isSelected = index == text.lastIndex + 1
                }
                onCodeChangedListener(text)
            }
        })

        setCodeLength(5)
    }

    /**
     * Устанавливает код
     * */
    fun setCode(code: String) {
        invisibleTextView.setText(code)
    }

    /**
     * Получает код
     * */
    fun getCode(): String {
        return invisibleTextView.text.toString()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        invisibleTextView.isEnabled = enabled
    }

    override fun isEnabled(): Boolean {
        return invisibleTextView.isEnabled
    }

    /**
     * Устанавливает длину кода, обновляет ячейки. К коду приложение относится как к строке
     * */
    fun setCodeLength(length: Int) {
        this.mCodeLength = length

        val context = context
        val cellWidth = context.screenWidth() - (context.dip(8) * length)
        val cellWidthWithoutPaddings = cellWidth - context.dip(32)
        // Side = (screenWidth − dip(8)·length − dip(32)) / length, capped at dip(48). For example,
        // at 3 pixels per dip, width 1080 and length 5 gives (1080 − 120 − 96) / 5 = 172, which is
        // capped to 144.
        val pinCellSize = (cellWidthWithoutPaddings / length).coerceAtMost(context.dip(48))

        // The length filter also cuts text that is passed to setCode.
        invisibleTextView.filters = arrayOf(InputFilter.LengthFilter(mCodeLength))

        while (cells.size > length) {
            removeView(cells.last())
            cells.removeLast()
        }

        while (cells.size < length) {
            val inputCell = CodeInputCell(context)
            // Only a cell created into an empty list starts selected, which matches the empty-code
            // state.
            inputCell.isSelected = cells.isEmpty()
            cells.add(inputCell)
            addView(
                inputCell,
                LayoutParams(pinCellSize, pinCellSize).apply {
                    marginStart =
                        if (cells.size == 1) 0 else context.dip(8)
                    gravity = Gravity.CENTER
                }
            )
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            // The hidden field holds the text, so focus and the keyboard go to it rather than to
            // a cell.
            invisibleTextView.requestFocus()
            with(context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
                (showSoftInput(invisibleTextView, InputMethodManager.SHOW_IMPLICIT))
            }
        }
    }

    /**
     * Puts just the hidden field in the focus search, so the cells are treated as one stop.
     */
    override fun addFocusables(views: java.util.ArrayList<View>?, direction: Int, focusableMode: Int) {
        views?.add(invisibleTextView)
    }

    /**
     * Очищает [invisibleTextView]. Вызывает также [onCodeChangedListener]
     * */
    fun resetText() {
        // Setting empty text runs the TextWatcher, which blanks every cell, selects the first one
        // and calls the listener with "".
        invisibleTextView.setText("")
    }
}
