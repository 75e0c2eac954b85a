/*
 * Renders the checkout price summary from a CartPricesLoadingState in one of three modes: a
 * progress bar while loading, the price breakdown and order button when data is present, or an
 * error block with an optional retry. Each branch of setModel hides what the other branches show,
 * so it can be called again on every state change. The order button's callback is registered
 * separately through setOnMakeOrderButtonListener and does not depend on the model.
 */
package ru.pelvarex.russia.screen.checkout

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.text.buildSpannedString
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.util.formatAsCurrencyWithRub
import ru.pelvarex.russia.arch.util.getMessageForUser
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.data.api.ClientApiError
import ru.pelvarex.russia.data.api.toApiError
import ru.pelvarex.russia.databinding.ViewCheckoutSummaryBinding
import ru.pelvarex.russia.screen.cart.CartPricesLoadingState

class CheckoutSummaryView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewCheckoutSummaryBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun setOnMakeOrderButtonListener(l: (() -> Unit)?) {
        // Passing null clears the click listener; otherwise clicks reach the callback through
        // setThrottleOnClickListener.
        if (l == null) binding.submitOrderButton.setOnClickListener(null)
        else binding.submitOrderButton.setThrottleOnClickListener {
            l()
        }
    }

    fun setModel(model: CartPricesLoadingState): Unit = with(binding) {
        // Loading wins over any data or error carried in the same model; tvOrderTotal is made
        // invisible rather than gone so it keeps its place in the layout.
        if (model.isLoading) {
            contentGroup.isGone = true
            errorGroup.isGone = true
            progressBar.isVisible = true
            tvOrderTotal.isInvisible = true
        } else {
            val data = model.data
            val error = model.error
            // Data wins over error when both are set; if neither is set, nothing is changed and
            // the previous state stays on screen.
            when {
                data != null -> {
                    contentGroup.isVisible = true
                    // The price-and-discount group appears when there is a rouble discount or an
                    // iiko delivery row; e.g. discountRoubles 0 without iiko delivery hides it.
                    groupPriceAndDiscount.isVisible = data.discountRoubles > 0 || data.isIikoDelivery
                    tvTotalTitle.isVisible = true
                    submitOrderButton.isVisible = true
                    tvOrderTotalWithoutDiscountTitle.isVisible = true
                    tvOrderTotalWithoutDiscount.isVisible = true
                    tvOrderTotalWithoutDiscount.text =
                        data.totalOriginalPrice.formatAsCurrencyWithRub()

                    // Discount rows are shown by the percent, while their text combines the
                    // percent with the formatted rouble amount.
                    tvDiscountTitle.isVisible = data.discountPercent > 0
                    tvDiscount.isVisible = data.discountPercent > 0
                    tvDiscount.text = resources?.getString(
                        R.string.discount_percent_rub,
                        data.discountPercent,
                        data.discountRoubles.formatAsCurrencyWithRub()
                    )
                    tvYouWillReceive.text =
                        buildSpannedString {
                            append(tvYouWillReceive.resources.getString(R.string.will_charge))
                            append(" ")

                            // startIndex is the length after the title and space, so the bold span
                            // covers only the points phrase appended next.
                            val span = StyleSpan(Typeface.BOLD)
                            val startIndex = length
                            // pointsCashback is both the plural selector and the format argument.
                            append(
                                tvYouWillReceive.resources.getQuantityString(
                                    R.plurals.buy_for_n_points,
                                    data.pointsCashback,
                                    data.pointsCashback
                                )
                            )
                            setSpan(
                                span,
                                startIndex,
                                length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    // The text is built even for 0 points; only this visibility hides it.
                    tvYouWillReceive.isVisible = data.pointsCashback > 0
                    deliveryTitleTextView.isVisible = data.isIikoDelivery
                    deliveryValueTextView.isVisible = data.isIikoDelivery
                    // A missing address overrides the price: e.g. price 150 with no address shows
                    // the fill-address prompt; with an address, 150 is formatted and 0 shows the
                    // free-delivery text.
                    deliveryValueTextView.text = when {
                        !data.isIikoAddressFilled -> resources.getString(R.string.fill_address)
                        data.deliveryPrice > 0 -> data.deliveryPrice.formatAsCurrencyWithRub()
                        else -> resources.getString(R.string.delivery_free)
                    }
                    // Red marks the missing-address prompt; white is used otherwise.
                    deliveryValueTextView.setTextColor(
                        if (data.isIikoAddressFilled) getColor(
                            context,
                            R.color.white
                        ) else getColor(context, R.color.unknown_red)
                    )
                    deliveryPriceBadge.text = resources.getString(
                        R.string.delivery_payed_to_courier,
                        data.deliveryPrice
                    )
                    // The courier badge is only for positive prices on non-iiko deliveries, so it
                    // never shows together with the iiko delivery row.
                    deliveryPriceBadge.isVisible = data.deliveryPrice > 0 && !data.isIikoDelivery

                    tvOrderTotal.text = data.totalResultPrice.formatAsCurrencyWithRub()
                    // A total of 0 or less hides this label, while the button text below still
                    // formats it.
                    tvOrderTotal.isGone = data.totalResultPrice <= 0

                    submitOrderButton.text = resources?.getString(
                        R.string.go_to_payment,
                        data.totalResultPrice.formatAsCurrencyWithRub()
                    )
                    // Ordering is blocked only for iiko delivery without an address, the same case
                    // that shows the red prompt.
                    submitOrderButton.isEnabled = !data.isIikoDelivery || data.isIikoAddressFilled
                    progressBar.isGone = true
                    errorGroup.isGone = true
                }
                error != null -> {
                    contentGroup.isGone = true
                    // The error group is shown along with its title and description views.
                    errorGroup.isVisible = true
                    errorDescriptionTextView.isVisible = true
                    errorTitleTextView.isVisible = true
                    retryButton.isVisible = error.retryCallback != null
                    submitOrderButton.isGone = true
                    progressBar.isGone = true
                    // The click reads model.error again and does nothing when retryCallback is
                    // null, which is also when the button is hidden.
                    retryButton.setThrottleOnClickListener {
                        model.error.retryCallback?.invoke()
                    }
                    val apiError = error.error.toApiError()
                    // A ClientApiError supplies its own title; an IllegalArgumentException is
                    // shown as delivery not available; anything else gets the generic error
                    // string.
                    errorTitleTextView.text = if (apiError is ClientApiError) {
                        apiError.error.title
                    } else {
                        if (error.error is IllegalArgumentException) {
                            context.getString(R.string.delivery_not_available)
                        } else {
                            context.getString(R.string.error)
                        }
                    }
                    // The description follows the same split, using getMessageForUser for
                    // non-client errors.
                    errorDescriptionTextView.text = if (apiError is ClientApiError) {
                        apiError.error.description
                    } else {
                        error.error.getMessageForUser()
                    }
                }
            }
        }
    }
}
