/*
 * Shows a receipt from the history using only the Parcelable payload stored in the arguments, with
 * no fetch for its content. A presenter built from that payload and UserPrefs calls setModel when
 * it attaches. setModel fills in the date, the money and points amounts, the balance, the status
 * and the restaurant. The remove button opens a bottom dialog whose callback hides the operation
 * by the payload's id and pops this controller.
 */
package ru.pelvarex.russia.screen.history.details.receipt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.arch.mvp.BaseMvpController
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.formatAsCurrencyWithRub
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.arch.bottomdialog.bottomDialog
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.dto.getColorResId
import ru.pelvarex.russia.data.api.dto.getIconResId
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.databinding.ControllerReceiptDetailsBinding

private const val KEY_PAYLOAD = "payload"

class ReceiptDetailsController :
    BaseMvpController<ReceiptDetailsContract.View,
        ReceiptDetailsContract.Presenter>, ReceiptDetailsContract.View {
    private val binding by viewBinding(ControllerReceiptDetailsBinding::bind)

    private val userPrefs: UserPrefs by inject()
    private val apiService: ApiService by inject()
    private val navigator: ConductorNavigator by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View = inflater.inflate(R.layout.controller_receipt_details, container, false)

    /**
     * The lazy block reads payload only on first access, after construction, so it does not matter
     * that payload is declared below.
     */
    override val presenter: ReceiptDetailsContract.Presenter by lazy {
        ReceiptDetailsPresenter(payload, userPrefs)
    }

    private val payload: ReceiptDetailsPayload by arguments("payload")
    /**
     * Also lazy, so the payload delegate is not read during construction.
     */
    private val operationId: String by lazy { payload.operationId }

    constructor(payload: ReceiptDetailsPayload) : this(
        bundleOf("payload" to payload)
    )

    /**
     * This is the constructor used when the controller is rebuilt from its bundle. The bundle must
     * hold the payload under the "payload" key.
     */
    constructor(args: Bundle) : super(args)

    override fun onViewBound(view: View) {
        with(binding) {
            super.onViewBound(view)
            val activity = activity!!
            val window = requireNotNull(activity.window) { "Activity's window must be not null" }
            val content = activity.findViewById<View>(android.R.id.content)!!
            EdgeToEdgeBuilder(content, window).apply {
                // The toolbar is offset from the top bar by a margin, and the scroll view is
                // fitted to the bottom edge.
                fit(toolbarLayout) {
                    adjustment = Adjustment.Margin
                    Edge.Top
                }
                fit(contentScrollView) { Edge.Bottom }
                build()
            }
            btnBack.setThrottleOnClickListener { router.handleBack() }
            btnRemove.setThrottleOnClickListener {
                navigator.showBottomDialog(bottomDialog {
                    callback = { removeOperation() }
                    titleResId = R.string.remove_history_item
                    primaryButtonResId = R.string.remove
                    secondaryButtonResId = R.string.cancel
                })
            }
        }
    }

    /**
     * The presenter calls this on attach, passing the payload together with the user's bonus
     * balance.
     */
    override fun setModel(model: ReceiptDetailsPayload, totalUserPoints: Int) {
        with(binding) {
            // The day's leading zero is dropped
            val dateString = model.createDate.toString("dd MMMM").trimStart('0')
            // The hour has no leading zero, e.g. "9:30" and "0:15".
            val timeString = model.createDate.toString("H:mm")
            // Unlike the order screens, this text has no order number: only the date, with the
            // day's leading zero dropped, and the time.
            tvOrderNumberAndDate.text = "$dateString $timeString"

            // Each amount view is hidden when its value is 0 or less, but its text is still set.
            receiptAmountTextView.isVisible = model.moneyAmount > 0
            receiptAmountTextView.text = model.moneyAmount.formatAsCurrencyWithRub()

            pointsAmountTextView.isVisible = model.pointsCount > 0
            // The points count selects the plural form and also fills its placeholder, so 5 points
            // is formatted with the form for 5.
            pointsAmountTextView.text =
                view?.resources?.getQuantityString(
                    R.plurals.points_formatted,
                    model.pointsCount, model.pointsCount
                )

            pointsCountValueTextView.text = totalUserPoints.toString()
            // The current balance is shown as is, and the receipt's points get a "+" sign, for
            // example "+40".
            futurePointsValueTextView.text = "+${model.pointsCount}"

            statusTextView.text = model.operationStatusText
            val colorResId = model.status.getColorResId()
            val imageResId = model.status.getIconResId()
            val imageColor = ContextCompat.getColor(statusTextView.context, colorResId)
            statusImageView.setImageResource(imageResId)
            statusTextView.setTextColor(imageColor)

            tvRestaurantName.text = model.restaurantName
        }
    }

    private fun removeOperation() {
        launch {
            try {
                setIsRemoving(true)
                apiService.hideOperation(operationId)
                setIsRemoving(false)
                router.popController(this@ReceiptDetailsController)
            } catch (e: Exception) {
                // UI updates happen only while the coroutine is active. After cancellation, the
                // spinner and the toast are skipped.
                if (isActive) {
                    setIsRemoving(false)
                    showToast(e.messageForUser)
                }
            }
        }
    }

    private fun setIsRemoving(isRemoving: Boolean) {
        with(binding) {
            vLoadingRemove.isVisible = isRemoving
            btnRemove.isInvisible = isRemoving
        }
    }
}
