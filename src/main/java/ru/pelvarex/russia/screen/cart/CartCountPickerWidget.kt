/*
 * An add-to-cart button that expands through a MotionLayout transition into a plus/minus counter
 * with a price label, and collapses back two seconds after the last tap. Taps change count, which
 * redraws the count and price labels and is reported to countChangedListener. restartReturnTimer
 * keeps the pending collapse job in timerJob, and each plus or minus tap restarts it. The
 * transition listener swaps the default button's visibility as the layout reaches or leaves the
 * edit_set state.
 */
package ru.pelvarex.russia.screen.cart

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.doAsync
import ru.pelvarex.russia.arch.util.formatAsCurrencyWithRub
import ru.pelvarex.russia.databinding.WidgetCartitemCountPickerBinding

class CartCountPickerWidget @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    var countChangedListener: ((Int) -> Unit)? = null

    internal val binding = WidgetCartitemCountPickerBinding.inflate(LayoutInflater.from(context), this, true)

    private var timerJob: Job? = null

    /**
     * Outside the edit_set state the count label gets alpha 0 when count is zero. The closing
     * self-assignment of price reruns its setter so the price text follows the new count.
     */
    var count: Int = 0
        set(value) {
            field = value
            binding.tvCount.text =
                value.takeIf { it > 0 }?.toString() ?: ""
            if (binding.countPickerLayout.currentState != R.id.edit_set) {
                binding.tvCount.alpha = if (value > 0) 1f else 0f
            }
            price = price
        }

    /**
     * The price gets a " x " prefix only while count is positive and the counter is enabled. For
     * example, count 2 with price 560 gives " x " plus the formatted 560, while count 0 gives just
     * the formatted 560.
     */
    var price: Int = 0
        set(value) {
            field = value
            binding.tvPrice.text = when {
                count > 0 && !disableCounter -> " x ${value.formatAsCurrencyWithRub()}"
                else -> "${value.formatAsCurrencyWithRub()}"
            }
        }

    var disableAnimation: Boolean = false

    /**
     * Own enabled flag, checked by every click handler; setEnabled also shows the disabled
     * overlay.
     */
    private var enabled = true

    override fun isEnabled() = enabled

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        this.enabled = enabled
        binding.vPickerDisabledForeground.isVisible = !enabled
    }

    var disableCounter = false
        set(value) {
            field = value
            binding.tvCount.isVisible = !value
        }

    /**
     * Cancelling first leaves at most one collapse pending, so the picker returns to its start
     * state 2 seconds after the last call.
     */
    private fun restartReturnTimer() {
        timerJob?.cancel()

        timerJob = doAsync {
            delay(2_000)
            binding.countPickerLayout.transitionToStart()
        }
    }

    init {
        binding.btnDefault.setOnClickListener {
            if (!enabled) {
                return@setOnClickListener
            }

            if (!disableAnimation) {
                binding.countPickerLayout.transitionToEnd()
            }

            val currentCount = count
            // only the first tap changes the count; without a counter a single item is reported
            if (currentCount == 0 || disableCounter) {
                if (disableCounter) {
                    countChangedListener?.invoke(1)
                } else {
                    count = currentCount + 1
                    countChangedListener?.invoke(count)
                }
            }
        }

        binding.countPickerLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionChange(
                p0: MotionLayout?,
                p1: Int,
                p2: Int,
                p3: Float
            ) {
            }

            // Reaching edit_set hides the default button and starts the collapse countdown. Any
            // other end state shows the button again and reapplies the count label alpha.
            override fun onTransitionCompleted(p0: MotionLayout?, currentId: Int) {
                if (currentId == R.id.edit_set) {
                    binding.btnDefault.isVisible = false
                    restartReturnTimer()
                } else {
                    binding.btnDefault.isVisible = true
                    binding.tvCount.alpha = if (count > 0) 1f else 0f
                }
            }

            override fun onTransitionStarted(p0: MotionLayout?, startId: Int, endId: Int) {
                binding.tvCount.alpha = if (count > 0) 1f else 0f
            }

            override fun onTransitionTrigger(
                p0: MotionLayout?,
                p1: Int,
                p2: Boolean,
                p3: Float
            ) {
            }
        })
        binding.btnPlus.setOnClickListener {
            if (!enabled) {
                return@setOnClickListener
            }
            count += 1
            countChangedListener?.invoke(count)
            restartReturnTimer()
        }
        binding.btnMinus.setOnClickListener {
            if (!enabled) {
                return@setOnClickListener
            }
            // Minus never goes below zero and fires no callback at zero.
            if (count <= 0) {
                return@setOnClickListener
            }
            count -= 1
            countChangedListener?.invoke(count)
            if (count <= 0) {
                // skip pending drawable state animations once the count reaches zero
                binding.countPickerLayout.jumpDrawablesToCurrentState()
            }
            restartReturnTimer()
        }

        // The count and price setters run here, after the listeners are attached, so the labels
        // start in step with the values. Layout previews show 5 items at 560.
        if (isInEditMode) {
            count = 5
            price = 560
        } else {
            count = 0
            price = 0
        }

        binding.countPickerLayout.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            @SuppressLint("Range")
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                // apply the counter visibility after the first layout pass
                binding.tvCount.alpha = if (count > 0) 1f else 0f
            }
        })
    }

    /**
     * Sets count to zero without calling countChangedListener and drops any pending collapse. The
     * return to the start state is posted to the view's message queue.
     */
    fun resetCount() {
        count = 0
        timerJob?.cancel()
        binding.countPickerLayout.post {
            binding.countPickerLayout.transitionToStart()
        }
    }
}
