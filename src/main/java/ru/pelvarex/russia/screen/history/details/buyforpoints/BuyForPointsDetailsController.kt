/*
 * Shows an order paid with points from the history. The operation and order ids come from the
 * arguments. The order is fetched once per view bind, with a full-screen loader and no
 * pull-to-refresh or preloaded model. Rendering fills the number and date, the negative points
 * amount, the status, the restaurant and the products, and stores what the product tap handler
 * needs. Removal goes through a bottom dialog, then hideOperation, then popping this controller.
 */
package ru.pelvarex.russia.screen.history.details.buyforpoints

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.bottomdialog.bottomDialog
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.dto.getColorResId
import ru.pelvarex.russia.data.api.dto.getIconResId
import ru.pelvarex.russia.databinding.ControllerBuyForPointsDetailsBinding
import ru.pelvarex.russia.screen.history.details.FetchOrderUseCase
import ru.pelvarex.russia.screen.history.details.OrderUiModel
import ru.pelvarex.russia.screen.history.details.ProductsAdapter
import timber.log.Timber

private const val KEY_OPERATION_ID = "operationId"

private const val KEY_ORDER_ID = "orderId"

class BuyForPointsDetailsController(bundle: Bundle) : BaseController(bundle) {

    /**
     * Builds the bundle under the same keys that the primary constructor reads back below.
     */
    constructor(operationId: String, orderId: String) : this(
        bundleOf(
            "operationId" to operationId,
            "orderId" to orderId
        )
    )

    /**
     * Each id is required, and a missing one throws while the controller is being constructed.
     */
    private val operationId: String =
        args.getString("operationId") ?: throw IllegalArgumentException("Expecting arg: 'operationId'")

    private val orderId: String =
        args.getString("orderId") ?: throw IllegalArgumentException("Expecting arg: 'orderId'")

    private val apiService: ApiService by inject()
    private val navigator: ConductorNavigator by inject()
    private val fetchOrderUseCase: FetchOrderUseCase by inject()

    /**
     * Set by renderModel. Until restaurantId is non-null, product taps are ignored.
     */
    private var productIds: List<String> = emptyList()
    private var restaurantId: String? = null

    private val productsAdapter = ProductsAdapter {
        val id = restaurantId ?: return@ProductsAdapter
        val list = productIds
        // A product id not found in the list falls back to the first position.
        val position = productIds.indexOf(it.id).takeIf { pos -> pos >= 0 } ?: 0
        navigator.goToProductsList(id, list, position)
    }

    private val binding: ControllerBuyForPointsDetailsBinding by viewBinding(
        ControllerBuyForPointsDetailsBinding::bind
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(R.layout.controller_buy_for_points_details, container, false)
    }

    override fun onViewBound(view: View) {
        // The with block only scopes the binding's fields, and super.onViewBound still runs first.
        with(binding) {
            super.onViewBound(view)

            val activity = activity!!
            val window = requireNotNull(activity.window) { "Activity's window must be not null" }
            // Only the top edge of the screen is padded for system bars
            EdgeToEdgeBuilder(activity.findViewById<View>(android.R.id.content)!!, window).apply {
                fit(view) { Edge.Top }
            }.build()

            btnBack.setOnClickListener { router.handleBack() }

            setupToolbar()

            rvProducts.layoutManager = LinearLayoutManager(view.context)
            rvProducts.adapter = productsAdapter

            // The loader is always shown first, since nothing is rendered before this fetch
            // finishes.
            launch {
                try {
                    loadingView.isVisible = true
                    val orderModel = fetchOrderUseCase.execute(orderId)
                    loadingView.isVisible = false
                    renderModel(orderModel)
                } catch (e: Throwable) {
                    // The qualified this is needed because a bare view would resolve to the
                    // onViewBound parameter, which is never null. Without a view or an active
                    // coroutine, the handler returns without touching the views.
                    if (!isActive || this@BuyForPointsDetailsController.view == null) return@launch
                    loadingView.isVisible = false
                    Timber.e(e)
                    showToast(e.messageForUser)
                }
            }
        }
    }

    private fun setupToolbar() {
        binding.btnRemove.setThrottleOnClickListener {
            navigator.showBottomDialog(
                bottomDialog {
                    // removeOperation runs only from the dialog's callback.
                    callback = { removeOperation() }
                    titleResId = R.string.remove_history_item
                    primaryButtonResId = R.string.remove
                    secondaryButtonResId = R.string.cancel
                }
            )
        }
    }


    private fun removeOperation() {
        launch {
            try {
                setIsRemoving(true)
                apiService.hideOperation(operationId)

                setIsRemoving(false)
                // The controller is popped only after hideOperation succeeds. On failure the
                // remove button comes back and a toast is shown.
                router.popController(this@BuyForPointsDetailsController)
            } catch (e: Exception) {
                setIsRemoving(false)
                showToast(e.messageForUser)
            }
        }
    }


    private fun setIsRemoving(isRemoving: Boolean) {
        binding.vLoadingRemove.isVisible = isRemoving
        binding.btnRemove.isInvisible = isRemoving
    }


    private fun renderModel(order: OrderUiModel) {
        // The day's leading zero is trimmed, so 07 becomes "7".
        val date = order.createdAt.toString("dd MMMM")
            .trimStart('0')
        // The hour has no leading zero: "9:05", "0:30".
        val time = order.createdAt.toString("H:mm")
        binding.tvOrderNumberAndDate.text = "№${order.orderNumber} от $date $time"

        // toInt drops the fraction, so 150.9 points becomes 150. That count selects the plural
        // form and also fills the placeholder, and the result gets a leading minus sign.
        val formattedPoints = order.totalSumm.toInt().let {
            resources?.getQuantityString(R.plurals.points_formatted, it, it)
        }.let { "-$it" }

        binding.pointsAmountTextView.text = formattedPoints

        // The order number is also shown on its own, apart from the combined number-and-date text.
        binding.tvOrderNumber.text = "${order.orderNumber}"
        binding.tvStatusText.text = order.statusText
        val colorResId = order.operationStatus.getColorResId()
        val iconResId = order.operationStatus.getIconResId()
        val color = ContextCompat.getColor(binding.tvStatusText.context, colorResId)

        binding.ivStatusIcon.setImageResource(iconResId)
        binding.tvStatusText.setTextColor(color)

        binding.tvRestaurantName.text = order.restaurantName

        binding.tvToolbarTitle.text = order.orderTypeTitle

        // The ids and restaurant id are refreshed together with the adapter so that product taps
        // match the list on screen.
        productsAdapter.items = order.products
        productIds = order.products.map { it.id }
        restaurantId = order.restaurantId
    }
}
