/*
 * Displays a rounded cart button holding a progress spinner, a basket icon and a formatted total
 * that tracks the cart total from CartRepository. The constructor builds the three children in
 * order and applies XML attributes and colours. Attaching to a window starts collecting the
 * repository's total-price flow in the view tree's lifecycle scope, and detaching cancels that
 * collection. Each emission switches which children show and feeds the price setter, which owns
 * the text, visibility and margin of the total.
 */
package ru.pelvarex.russia.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.mp.KoinPlatformTools
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.util.formatAsCurrencyWithRub
import ru.pelvarex.russia.data.repository.CartRepository
import top.defaults.drawabletoolbox.DrawableBuilder
import kotlin.math.abs

class CartWithPriceWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved from Koin's default context only on first use, which is the first non-edit-mode
     * attach, so layout previews never need Koin.
     */
    private val cartRepository: CartRepository by lazy {
        KoinPlatformTools.defaultContext().get().get<CartRepository>()
    }

    /**
     * Holds the running collection so a re-attach or detach can cancel it before a second
     * collector starts.
     */
    private var cartJob: Job? = null

    var price: Double = 0.0
        set(value) {
            // Assigning the current value does nothing, so the initial 0.0 leaves the text view
            // untouched.
            if (field != value) {
                field = value
                // Only positive totals are shown; zero or negative hides the text view.
                totalPriceTextView.isVisible = value > 0.0

                (totalPriceTextView.layoutParams as LayoutParams).apply {
                    // Uses a 0.01 threshold rather than zero, so 2380.0 gets a 3dp left margin
                    // while 0.005 is shown with no margin.
                    if (abs(value) > 0.01) {
                        setMargins(dip(3), 0, 0, 0)
                    } else {
                        setMargins(0, 0, 0, 0)
                    }
                }.also { totalPriceTextView.layoutParams = it }

                totalPriceTextView.text = field.formatAsCurrencyWithRub()
            }
        }

    private val progressBar: ProgressBar
    private val cartIcon: ImageView
    private val totalPriceTextView: TextView

    private var isWhite: Boolean = false

    init {
        orientation = HORIZONTAL
        minimumHeight = dip(32)
        minimumWidth = dip(32)
        setPadding(dip(8), 0, dip(8), 0)

        // The spinner starts hidden and is shown only by the loading state in onAttachedToWindow.
        progressBar = ProgressBar(context, attrs).apply {
            id = generateViewId()
            isVisible = false
            isIndeterminate = true
            indeterminateTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.chester_main_accent)
            )
            layoutParams = LayoutParams(dip(16), dip(16)).apply {
                gravity = Gravity.CENTER_VERTICAL
                setMargins(dip(6), 0, dip(6), 0)
            }
        }

        addView(progressBar)

        cartIcon = ImageView(context, attrs, defStyleAttr).apply {
            id = generateViewId()
            isVisible = true
            setImageResource(R.drawable.ic_basket_24dp)
            layoutParams = LayoutParams(dip(16), dip(16)).apply {
                gravity = Gravity.CENTER_VERTICAL
                setMargins(dip(6), 0, dip(6), 0)
            }
        }

        addView(cartIcon)

        totalPriceTextView = TextView(context, attrs, defStyleAttr).apply {
            id = generateViewId()
            TextViewCompat.setTextAppearance(this, R.style.UIKit_TextAppearance_Medium16)

            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        }
        addView(totalPriceTextView)

        // Attributes are read only when inflated from XML, and this happens before colours are
        // chosen because isWhite decides them.
        if (attrs != null) {
            context.theme.obtainStyledAttributes(
                attrs, R.styleable.CartWithPriceWidget, defStyleAttr, 0
            ).apply {
                // Goes through the price setter, so a non-zero XML total immediately formats text
                // and sets the margin.
                price = getFloat(R.styleable.CartWithPriceWidget_totalSumm, 0f).toDouble()

                isWhite = getBoolean(R.styleable.CartWithPriceWidget_is_white, false)

                recycle()
            }
        }

        // The white variant inverts the scheme: the primary text colour fills the background and
        // the on-surface colour tints the text and icon.
        val solidColor = if (isWhite) {
            ContextCompat.getColor(context, R.color.chester_main_primary_text)
        } else {
            ContextCompat.getColor(context, R.color.chester_surface_color)
        }

        background = DrawableBuilder()
            .rectangle()
            .solidColor(solidColor)
            .cornerRadius(context.dip(8))
            .ripple(true)
            .rippleColor(solidColor)
            .build()

        val textColor = if (isWhite) {
            ContextCompat.getColor(context, R.color.chester_background_on_surface)
        } else {
            ContextCompat.getColor(context, R.color.chester_main_primary_text)
        }

        totalPriceTextView.setTextColor(textColor)
        cartIcon.imageTintList = ColorStateList.valueOf(textColor)

        // Layout previews get a sample total because no repository is observed in edit mode.
        if (isInEditMode) {
            price = 2380.0
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }

        // Cancelling first prevents two collectors when the view is attached again without an
        // intervening detach.
        cartJob?.cancel()
        // If the view has no lifecycle owner in its tree, cartJob becomes null and no total is
        // ever observed.
        cartJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // collectLatest cancels handling of an older result when a newer one arrives.
            cartRepository.observeCartTotalPrice().collectLatest { result ->
                when {
                    result == null -> {
                        isVisible = false
                    }
                    // While loading, only the spinner is visible and the whole widget is forced
                    // visible.
                    result.isLoading -> {
                        cartIcon.isVisible = false
                        totalPriceTextView.isVisible = false

                        progressBar.isVisible = true

                        isVisible = true
                    }
                    // A result with neither loading, error nor data matches no branch and leaves
                    // the widget as it was.
                    result.error != null -> {
                        isVisible = false
                    }
                    result.data != null -> {
                        cartIcon.isVisible = true
                        totalPriceTextView.isVisible = true
                        progressBar.isVisible = false

                        price = result.data!!.totalResultPrice
                        // The widget stays hidden when the loaded total is zero or less, even
                        // though the icon was just made visible.
                        isVisible = price > 0.0
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        cartJob?.cancel()
    }
}
