/*
 * Shows a bottom dialog panel with a title, an optional subtitle, a primary button and an optional
 * secondary button, filled in through one of two init overloads: one takes string resource IDs and
 * the other takes plain strings. Both overloads set texts and visibility on the inflated layout
 * and attach click handlers. The handlers read primaryButtonListener and secondaryButtonListener
 * only when a click happens, so the listeners may be assigned before or after init.
 */
package ru.pelvarex.russia.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import ru.pelvarex.russia.databinding.ViewBottomDialogBinding

class BottomDialogView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child and its views exist
     * once construction finishes.
     */
    private val binding = ViewBottomDialogBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Called from the click handler set in init; while null, a click does nothing.
     */
    var primaryButtonListener: (() -> Unit)? = null
    var secondaryButtonListener: (() -> Unit)? = null

    /** A [secondaryButtonText] of -1 hides the secondary button. */
    @SuppressLint("SetTextI18n")
    fun init(
        @StringRes title: Int, @StringRes subTitle: Int? = null,
        @StringRes primaryButtonText: Int, @StringRes secondaryButtonText: Int
    ) {
        binding.tvTitle.setText(title)
        // A null subTitle hides the subtitle view with GONE, so it takes no space in the layout.
        subTitle?.let {
            binding.tvSubTitle.visibility = View.VISIBLE
            binding.tvSubTitle.setText(subTitle)
        } ?: run { binding.tvSubTitle.visibility = View.GONE }
        binding.btnMain.setText(primaryButtonText)
        binding.btnMain.setOnClickListener {
            primaryButtonListener?.invoke()
        }
        // Only the -1 case changes visibility here; any other ID leaves the secondary button's
        // current visibility as it is.
        if (secondaryButtonText == -1) {
            binding.btnSecondary.visibility = View.GONE
        } else {
            binding.btnSecondary.setText(secondaryButtonText)
            binding.btnSecondary.setOnClickListener {
                secondaryButtonListener?.invoke()
            }
        }
    }
    fun init(
        title: String?, subTitle: String? = null,
        primaryButtonText: String, secondaryButtonText: String?
    ) {
        binding.tvTitle.text = title
        subTitle?.let {
            binding.tvSubTitle.visibility = View.VISIBLE
            binding.tvSubTitle.text = subTitle
        } ?: run { binding.tvSubTitle.visibility = View.GONE }
        binding.btnMain.text = primaryButtonText
        binding.btnMain.setOnClickListener {
            primaryButtonListener?.invoke()
        }
        binding.btnSecondary.text = secondaryButtonText
        binding.btnSecondary.setOnClickListener {
            secondaryButtonListener?.invoke()
        }

        // Visibility is decided after the text and handler are set, so a null text still clears
        // the label and leaves a handler on the hidden button.
        binding.btnSecondary.visibility = if (secondaryButtonText != null) View.VISIBLE else View.GONE
    }
}
