/*
 * Shows a buy button that turns into a minus, count and plus stepper, driven by a MotionLayout
 * that uses its start state at zero and its end state above zero. All three buttons only change
 * count. The count setter does the rest: it stores the new value, updates the label, notifies
 * countChangeListener and moves the layout. resetCount brings the count back to zero without
 * notifying the listener.
 */
package ru.pelvarex.russia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import ru.pelvarex.russia.arch.util.formatAsCurrency
import ru.pelvarex.russia.databinding.WidgetBuyButtonStepperBinding

class BuyButtonStepperWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private val binding = WidgetBuyButtonStepperBinding.inflate(LayoutInflater.from(context), this, true)

    private val btnDefault: View = binding.btnDefault
    private val btnMinus: View = binding.btnMinus
    private val btnPlus: View = binding.btnPlus
    private val buyButtonLayout: MotionLayout = binding.buyButtonLayout
    private val tvCount: TextView = binding.tvCount
    private val tvPrice: TextView = binding.tvPrice

    var countChangeListener: ((count: Int) -> Unit)? = null

    var price = 0
        set(value) {
            field = value
            // Appends the ruble sign after the shared currency formatting.
            tvPrice.text = value.formatAsCurrency() + " ₽"
        }
    var count = 0
        set(value) {
            // Skipping equal values keeps repeated assignments from calling the listener or
            // restarting the transition.
            if (field == value) return
            // Values below zero are stored as 0, and any stored 0 sends the layout back to its
            // start state.
            field = if (value <= 0) 0 else value
            if (!suppressListener) countChangeListener?.invoke(value)
            tvCount.text = value.toString()
            if (field <= 0) buyButtonLayout.transitionToStart()
            else if (field > 0) buyButtonLayout.transitionToEnd()
        }

    // Set while resetting so that the count change is not reported
    private var suppressListener = false

    init {
        // From zero this makes count 1, which reports 1 to the listener.
        btnDefault.setOnClickListener {
            buyButtonLayout.transitionToEnd()
            count++
        }
        btnPlus.setOnClickListener {
            count++
        }
        btnMinus.setOnClickListener {
            count--
        }
    }

    fun resetCount() {
        suppressListener = true
        // Posted, so the transition to start runs after the current work on the main thread
        // finishes rather than inside this call.
        buyButtonLayout.post {
            buyButtonLayout.transitionToStart()
        }
        count = 0
        // Runs the minus click handler synchronously, so suppressListener is still true during the
        // resulting count change and must be cleared only after this call.
        btnMinus.performClick()
        suppressListener = false
    }
}
