/*
 * Shows a money order from the history. The operation and order ids are read from the arguments,
 * and an optional preloaded model is rendered at once. The order is then fetched through
 * FetchOrderUseCase on each view bind and on pull-to-refresh. Every render fills the views and
 * stores the product ids and restaurant id that the product tap handler later reads, so taps
 * before the first render do nothing. The remove button opens a bottom dialog whose callback hides
 * the operation through the API and then pops this controller.
 */
package ru.pelvarex.russia.screen.history.details.buyformoney

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.bottomdialog.bottomDialog
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.formatAsCurrencyWithRub
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.dto.getColorResId
import ru.pelvarex.russia.data.api.dto.getIconResId
import ru.pelvarex.russia.databinding.ControllerBuyForMoneyDetailsBinding
import ru.pelvarex.russia.screen.history.details.FetchOrderUseCase
import ru.pelvarex.russia.screen.history.details.OrderProductUiModel
import ru.pelvarex.russia.screen.history.details.OrderUiModel
import ru.pelvarex.russia.screen.history.details.ProductsAdapter
import timber.log.Timber
import kotlin.math.ceil

private const val KEY_OPERATION_ID = "operationId"

private const val KEY_ORDER_ID = "orderId"

class BuyForMoneyDetailsController(bundle: Bundle) : BaseController(bundle) {

    /**
     * A missing argument throws during construction, so any bundle passed in must contain both
     * keys that the secondary constructor writes.
     */
    private val operationId = args.getString("operationId")
        ?: throw IllegalArgumentException("Expecting arg: 'operationId'")

    private val orderId = args.getString("orderId")
        ?: throw IllegalArgumentException("Expecting arg: 'orderId'")

    private val apiService: ApiService by inject()

    private val navigator: ConductorNavigator by inject()

    private val fetchOrderUseCase: FetchOrderUseCase by inject()

    /**
     * Stays null until renderModel runs, and the product tap handler returns early while it is
     * null.
     */
    private var restaurantId: String? = null

    private var productIds: List<String> = emptyList()

    /**
     * The tapped product's position is looked up among the ids from the last render. For example,
     * with ids [a, b, c], tapping b opens the list at index 1.
     */
    private val productsAdapter =
        ProductsAdapter { product ->
            val restaurantIdLocal = restaurantId ?: return@ProductsAdapter
            // Falls back to the first product when the id isn't in the list
            val currentProductIndex = productIds.indexOf(product.id).takeIf { it >= 0 } ?: 0
            navigator.goToProductsList(restaurantIdLocal, productIds, currentProductIndex)
        }

    private val binding by viewBinding(ControllerBuyForMoneyDetailsBinding::bind)

    /**
     * Holds the last shown order. When it is null, the next fetch shows the full-screen loader
     * instead of only the refresh spinner.
     */
    private var model: OrderUiModel? = null

    // region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?,
    ): View = inflater.inflate(
        R.layout.controller_buy_for_money_details,
        container,
        false,
    )

    // endregion

    constructor(
        operationId: String,
        orderId: String,
        model: OrderUiModel? = null,
    ) : this(
        bundleOf(
            "operationId" to operationId,
            "orderId" to orderId,
        ),
    ) {
        // Runs after the primary constructor, so the model is already set when onViewBound renders
        // it ahead of the first fetch.
        this.model = model
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Renders the preloaded model right away so the screen has content while the fetch runs.
        model?.run { renderModel(this) }
        val activity = activity!!
        val activityWindow = requireNotNull(activity.window) { "Activity's window must be not null" }
        // The root is padded for the top system bar and the pay button for the bottom one.
        EdgeToEdgeBuilder(activity.findViewById<View>(android.R.id.content)!!, activityWindow).apply {
            fit(binding.root) { Edge.Top }
            fit(binding.btnPay) { Edge.Bottom }
            build()
        }
        binding.btnBack.setOnClickListener { router.handleBack() }
        setupToolbar()
        binding.rvProducts.layoutManager = LinearLayoutManager(view.context)
        binding.rvProducts.adapter = productsAdapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchOrder()
        }
        // The fetch runs on every view bind, so coming back to this controller loads the order
        // again.
        fetchOrder()
    }

    // region Data Fetching

    private fun fetchOrder() {
        launch {
            try {
                // The full-screen loader appears only when nothing has been rendered yet.
                // Otherwise old content stays visible under the swipe spinner.
                binding.loadingView.isVisible = model == null
                binding.swipeRefreshLayout.isRefreshing = true
                // The field is overwritten only when the call returns normally, so a failed fetch
                // keeps the previous model.
                model = fetchOrderUseCase.execute(orderId)
                binding.loadingView.isGone = true
                binding.swipeRefreshLayout.isRefreshing = false
                model?.run { renderModel(this) }
            } catch (t: Throwable) {
                // Cancellation also lands in this catch. Without a view or an active coroutine,
                // the handler returns without touching the views or showing a toast.
                if (!isActive || view == null) return@launch
                binding.swipeRefreshLayout.isRefreshing = false
                binding.loadingView.isGone = true
                Timber.e(t)
                showToast(t.messageForUser)
            }
        }
    }

    // endregion

    // region Remove

    private fun setupToolbar() {
        binding.btnRemove.setThrottleOnClickListener {
            // removeOperation runs only from the dialog's callback, never directly from the
            // button.
            navigator.showBottomDialog(bottomDialog {
                titleResId = R.string.remove_history_item
                primaryButtonResId = R.string.remove
                secondaryButtonResId = R.string.cancel
                callback = { removeOperation() }
            })
        }
    }

    private fun removeOperation() {
        launch {
            try {
                // The spinner replaces the remove button while the request runs. The button is
                // made invisible rather than gone, so it keeps its place in the layout.
                setIsRemoving(isRemoving = true)
                apiService.hideOperation(operationId)
                setIsRemoving(isRemoving = false)
                // The controller is popped only after hideOperation returns without throwing.
                router.popController(this@BuyForMoneyDetailsController)
            } catch (e: Exception) {
                setIsRemoving(isRemoving = false)
                showToast(e.messageForUser)
            }
        }
    }

    private fun setIsRemoving(isRemoving: Boolean) {
        binding.vLoadingRemove.isVisible = isRemoving
        binding.btnRemove.isInvisible = isRemoving
    }

    // endregion

    // region UI

    private fun renderModel(model: OrderUiModel) {
        // An order issued today shows only the time. Any other day shows the date and the time
        // together in reserveDateTextView.
        if (model.issueTime.toLocalDate() == LocalDate.now()) {
            binding.reserveDateTextView.isGone = true
            binding.timeTextView.isVisible = true
            // The hour has no leading zero, so 09:05 shows as "9:05"; the day "03 May" shows as "3 May".
            binding.timeTextView.text = model.issueTime
                .toString("H:mm")
        } else {
            binding.reserveDateTextView.isVisible = true
            binding.timeTextView.isGone = true
            val reserveDate = model.issueTime
                .toString("dd MMMM")
                .trimStart('0')
            val reserveTime = model.issueTime
                .toString("H:mm")
            binding.reserveDateTextView.text = "$reserveDate $reserveTime"
        }
        val orderDate = model.createdAt.toString("dd MMMM").trimStart('0')
        val orderTime = model.createdAt.toString("H:mm")
        // The text has the form "№<number> от <day month> <time>".
        binding.tvOrderNumberAndDate.text = "№${model.orderNumber} от $orderDate $orderTime"

        // Both amounts are rounded up to whole units, so 199.01 is shown as 200.
        binding.tvOrderAmount.text = ceil(model.summRaw).formatAsCurrencyWithRub()
        binding.tvTotalAmount.text = ceil(model.totalSumm).formatAsCurrencyWithRub()
        binding.moneyAmountTextView.isVisible = model.totalSumm > 0
        // Unlike tvTotalAmount, this view shows totalSumm without rounding, and it is hidden when
        // the total is 0.
        binding.moneyAmountTextView.text = model.totalSumm.formatAsCurrencyWithRub()
        binding.pointsAmountTextView.isVisible = model.points > 0
        // A null delivery cost counts as 0 and hides both delivery views. Their text is set only
        // when the cost is positive.
        val hasDeliveryCost = (model.deliveryCost ?: 0) > 0
        binding.tvDelivery.isVisible = hasDeliveryCost
        binding.tvDeliveryTitle.isVisible = hasDeliveryCost
        if (hasDeliveryCost) {
            binding.tvDelivery.text = model.deliveryCost?.formatAsCurrencyWithRub()
        }
        // The discount is the raw sum minus the total, for example 1000 − 850 = 150, shown as a
        // minus sign followed by the formatted 150. The text is set even when the views are
        // hidden.
        val discount = model.summRaw - model.totalSumm
        val discountIsVisible = discount > 0
        binding.tvDiscountTitle.isVisible = discountIsVisible
        binding.tvDiscount.isVisible = discountIsVisible
        binding.tvDiscount.text = "-${discount.formatAsCurrencyWithRub()}"
        // Each optional field is hidden when its text is blank, but its text is still written.
        binding.tilName.isVisible = model.clientName.isNotBlank()
        binding.edName.setText(model.clientName)
        binding.tilComment.isVisible = model.comment.isNotBlank()
        binding.edComment.setText(model.comment)
        binding.tilAddress.isVisible = model.deliveryAddress.isNotBlank()
        binding.edAddress.setText(model.deliveryAddress)
        binding.tvStatusText.text = model.statusText
        val colorRes = model.operationStatus.getColorResId()
        val iconRes = model.operationStatus.getIconResId()
        val color = ContextCompat.getColor(binding.tvStatusText.context, colorRes)
        binding.ivStatusIcon.setImageResource(iconRes)
        binding.tvStatusText.setTextColor(color)
        binding.tvRestaurantName.text = model.restaurantName
        binding.tvToolbarTitle.text = model.orderTypeTitle
        binding.btnPay.text = resources?.getString(
            R.string.go_to_payment,
            model.totalSumm.formatAsCurrencyWithRub(),
        ) ?: ""
        // The pay button is always hidden here, even though its text and click listener are still
        // set.
        binding.btnPay.isGone = true
        binding.btnPay.setThrottleOnClickListener {
            navigator.goToPayment(orderId, operationId)
        }
        // The adapter skips the redraw when the list is equal. The ids and restaurant id are
        // stored on every render so product taps use the current order.
        productsAdapter.items = model.products
        productIds = model.products.map(OrderProductUiModel::id)
        restaurantId = model.restaurantId
    }

    // endregion
}
