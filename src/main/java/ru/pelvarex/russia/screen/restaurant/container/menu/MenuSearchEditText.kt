/*
 * Wraps an EditText with a clear button, which is shown while the field has focus or holds
 * non-blank text. Focus changes of the inner field are republished as focus changes of this
 * wrapper, so callers register through the overridden setOnFocusChangeListener. Callers receive
 * text edits through doAfterTextChanged, which also refreshes the button.
 */
package ru.pelvarex.russia.screen.restaurant.container.menu

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import ru.pelvarex.russia.arch.util.hideKeyboard
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.databinding.ViewMenuSearchEditTextBinding

class MenuSearchEditText(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewMenuSearchEditTextBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Holds the caller's listener. Because the overrides never reach the FrameLayout, focus
     * changes of the wrapper itself never invoke it; only the inner field's focus does.
     */
    private var focusChangeListener: OnFocusChangeListener? = null

    constructor(context: Context) : this(context, null, 0) {

    }

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0) {

    }

    init {
        with(binding) {
            // The wrapper, not the inner field, is passed as the view, and the button is refreshed
            // before the caller hears about the change.
            edSearch.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                refreshClearButton()

                focusChangeListener?.onFocusChange(this@MenuSearchEditText, hasFocus)
            }
            // The button hides itself before clearing, and setText("") then triggers any
            // registered watchers with empty text. After focus is cleared, the refresh sees no
            // focus and no text, so the button stays GONE.
            clearSearchButton.setThrottleOnClickListener {
                clearSearchButton.visibility = View.GONE
                edSearch.setText("")
                edSearch.hideKeyboard()
                edSearch.clearFocus()
            }
        }
    }

    val edSearch: AppCompatEditText = binding.edSearch

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        focusChangeListener = l
    }

    override fun getOnFocusChangeListener(): OnFocusChangeListener? {
        return focusChangeListener
    }

    /**
     * Each call adds one more watcher and none is ever removed, so calling this twice makes both
     * actions run on every edit.
     */
    fun doAfterTextChanged(action: (Editable) -> Unit) {
        edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                refreshClearButton()
                action(s)
            }

        })
    }

    private fun refreshClearButton() {
        // For example, an unfocused field holding "  " hides the button, while a focused empty
        // field shows it.
        val shouldBeVisible =
            binding.edSearch.hasFocus() || !binding.edSearch.text?.toString().isNullOrBlank()
        binding.clearSearchButton.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The button state is checked again 50 ms after attaching, in case focus or text changed
        // after the first check. The check is skipped if the view was detached in the meantime.
        postDelayed({
            if (isAttachedToWindow) {
                refreshClearButton()
            }
        }, 50)
    }

    /**
     * Unlike the clear button, this keeps focus and the keyboard, so a focused field still shows
     * the button after the reset.
     */
    fun reset() {
        binding.edSearch.setText("")
        refreshClearButton()
    }

    fun setOnTextViewClickListener(listener: () -> Unit) {
        // Returning false lets the EditText keep handling the touch for focus and cursor
        // placement. The callback runs when the finger lifts, and it replaces any earlier touch
        // listener.
        edSearch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                listener()
            }
            false
        }
    }
}
