/*
 * Renders the cart totals panel from a CartPricesLoadingState: a progress bar while loading, the
 * cashback, discount badge and total once data arrives, or an error block with an optional retry.
 * Each setModel call only toggles view visibility and text, so views untouched by a branch keep
 * what earlier calls left. The order-button listener is set apart from the model and persists
 * across updates.
 */
package ru.pelvarex.russia.screen.cart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.formatAsCurrencyWithRub
import ru.pelvarex.russia.arch.util.getMessageForUser
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.data.api.ClientApiError
import ru.pelvarex.russia.data.api.toApiError
import ru.pelvarex.russia.databinding.WidgetCartSummaryBinding

class CartSummaryWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attaches the inflated layout directly as this FrameLayout's child.
     */
    private val binding = WidgetCartSummaryBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null clears the listener; otherwise clicks are throttled.
     */
    fun setOnMakeOrderButtonListener(l: (() -> Unit)?) = if (l == null) {
        binding.submitOrderButton.setOnClickListener(null)
    } else {
        binding.submitOrderButton.setThrottleOnClickListener { l() }
    }

    /**
     * Branch order sets precedence: loading beats data, data beats error; an all-empty model
     * changes nothing.
     */
    fun setModel(model: CartPricesLoadingState) = when {
        model.isLoading -> {
            binding.contentGroup.isVisible = false
            binding.errorGroup.isVisible = false
            binding.submitOrderButton.isEnabled = false
            // Invisible rather than gone keeps the badge's and total's space while loading.
            binding.discountBadgeTextView.isInvisible = true
            binding.progressBar.isVisible = true
            binding.tvOrderTotal.isInvisible = true
        }

        model.data != null -> {
            with(model.data) {
                binding.contentGroup.isVisible = true
                // The count picks the plural form and also fills the number.
                binding.tvYouWillReceive.text = binding.tvYouWillReceive.resources.getQuantityString(
                    R.plurals.you_will_get_formatted,
                    pointsCashback,
                    pointsCashback,
                )
                binding.tvYouWillReceive.isVisible = pointsCashback > 0
                // For example, 15 shows "-15%"; zero or less hides the badge.
                binding.discountBadgeTextView.text = "-$discountPercent%"
                binding.discountBadgeTextView.isVisible = discountPercent > 0
                val finalTotalAmount = totalResultPrice
                binding.tvOrderTotal.text = finalTotalAmount.formatAsCurrencyWithRub()
                // A total of zero or less hides the price and shows the unavailable-items text
                // instead.
                binding.tvItemsNotAvailable.isVisible = finalTotalAmount <= 0
                binding.tvOrderTotal.isGone = finalTotalAmount <= 0
                // Restores the button disabled by the loading branch and shows it again after the
                // error branch hid it.
                binding.submitOrderButton.isEnabled = true
                binding.submitOrderButton.isVisible = true
                binding.progressBar.isVisible = false
                binding.errorGroup.isVisible = false
            }
        }

        model.error != null -> {
            binding.contentGroup.isVisible = false
            binding.errorGroup.isVisible = true
            binding.errorDescriptionTextView.isVisible = true
            binding.errorTitleTextView.isVisible = true
            binding.errorBottomSpace.isVisible = true
            // Without a callback the button is hidden, yet the listener below is still set and
            // uses a safe call.
            binding.retryButton.isVisible = model.error.retryCallback != null
            binding.submitOrderButton.isVisible = false
            // Replaced on every error model, so a click runs the latest error's callback.
            binding.retryButton.setThrottleOnClickListener {
                model.error.retryCallback?.invoke()
            }
            // Client errors supply their own title and description; other errors get a generic
            // title and a user message.
            when (val e = model.error.error.toApiError()) {
                is ClientApiError -> {
                    binding.errorTitleTextView.text = e.error.title
                    binding.errorDescriptionTextView.text = e.error.description
                }

                else -> {
                    binding.errorTitleTextView.text = context.getString(R.string.error)
                    binding.errorDescriptionTextView.text = model.error.error.getMessageForUser()
                }
            }
        }

        else -> {}
    }
}
