/*
 * Shows the result of a successful receipt scan: the points earned, the rubles spent and an
 * optional tip link. It then collects three ratings and a comment as feedback. The secondary
 * constructor packs the four values into a bundle, and the argument delegates read them back from
 * it, so the values live in the controller's bundle. Each rating change runs one shared check that
 * enables or disables the ready button. Pressing that button starts the request on a global
 * coroutine and closes the screen at once, while back, skip and a downward swipe only pop the
 * controller.
 */
package ru.pelvarex.russia.screen.qrscan.success

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.util.SwipeDownGestureDetector
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.formatAsCurrency
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.dto.ClientRatingV2Payload
import ru.pelvarex.russia.databinding.ControllerQrSuccessfullBinding
import timber.log.Timber

class SuccessfulQrController(bundle: Bundle) : BaseController(bundle) {

    private val apiService: ApiService by inject()

    /**
     * Each delegate reads the bundle entry under its key, so these strings must match the keys
     * passed to bundleOf in the secondary constructor.
     */
    private val amountPoints: Int by arguments("pointsAmount")
    private val amountRub: Int by arguments("rubAmount")
    /**
     * May be null or blank; the tip button below is hidden in either case.
     */
    private val tipUrl: String? by arguments("tipUrl")
    private val receiptId: String by arguments("receiptId")

    private val binding: ControllerQrSuccessfullBinding by viewBinding { ControllerQrSuccessfullBinding.bind(it) }

    constructor(amountRub: Int, amountPoints: Int, tipUrl: String?, receiptId: String) : this(
        bundleOf(
            "rubAmount" to amountRub,
            "pointsAmount" to amountPoints,
            "tipUrl" to tipUrl,
            "receiptId" to receiptId
        )
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
        inflater.inflate(R.layout.controller_qr_successfull, container, false)

    /**
     * Assigned in onViewBound and used again in onDestroyView, so that teardown depends on
     * onViewBound having run for the same view.
     */
    private lateinit var swipeDownGestureDetector: SwipeDownGestureDetector

    @SuppressLint("SetTextI18n")
    override fun onViewBound(view: View) = with(binding) {
        super.onViewBound(view)

        val activity = activity!!
        val window = requireNotNull(activity.window) { "Activity's window must be not null" }
        val builder = EdgeToEdgeBuilder(activity.findViewById<View>(android.R.id.content)!!, window)
        // Registers bottom-edge padding for the success layout; nothing is applied until build()
        // runs on the next line.
        builder.fit(layoutSuccess) { adjustment = Adjustment.Padding; Edge.Bottom }
        builder.build()

        val resources = tvPointsCount.context.resources

        // All three rating views share one listener, so any single change re-checks the whole
        // enabled rule.
        kitchenRatingView.setOnRatingChangedListener { refreshButtonReadyEnabled() }

        ambianceRatingView.setOnRatingChangedListener { refreshButtonReadyEnabled() }

        serviceRatingView.setOnRatingChangedListener { refreshButtonReadyEnabled() }

        binding.btnBack.setThrottleOnClickListener {
            close()
        }

        binding.btnContinueWithoutFeedback.setThrottleOnClickListener {
            close()
        }

        binding.buttonLeaveTip.apply {
            // The button is visible only for a non-blank URL, so its click handler never parses a
            // null or blank value.
            isVisible = !tipUrl.isNullOrBlank()

            setThrottleOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(tipUrl) })
            }
        }

        // amountPoints both picks the plural form and fills the number, so 1 gives the singular
        // form and 5 gives the form for that count, each after a plus sign.
        tvPointsCount.text = "+" + resources.getQuantityString(
            R.plurals.points_formatted,
            amountPoints,
            amountPoints
        )

        tvReceiptScanSuccess.text = resources.getString(
            R.string.receipt_scanned_success,
            amountRub.formatAsCurrency()
        )

        btnReady.setOnClickListener {
            // The feedback is sent in the background so the screen can close right away
            val payload = ClientRatingV2Payload(
                receiptId,
                edComment.text?.toString() ?: "",
                kitchenRatingView.rating,
                serviceRatingView.rating,
                ambianceRatingView.rating
            )
            // Resolved before the screen closes: its Koin scope closes with it.
            val api = apiService
            // The coroutine is not tied to this controller, so the request keeps running after
            // close(); a failure is only logged and the user is not told.
            GlobalScope.launch {
                try {
                    api.addClientRating2(payload)
                } catch (e: Exception) {
                    Timber.e(e, "Error leaving feedback")
                }
            }

            showToast("Спасибо за отзыв!")
            close()
        }

        swipeDownGestureDetector = SwipeDownGestureDetector(view.context)
        swipeDownGestureDetector.connect(view)
        swipeDownGestureDetector.swipeDownListener = { close() }
    }

    /**
     * Enabled only when all three ratings are above zero; for example, ratings of 4, 0 and 5 keep
     * the button disabled.
     */
    private fun refreshButtonReadyEnabled() {
        binding.btnReady.isEnabled =
            binding.kitchenRatingView.rating > 0 &&
                    binding.serviceRatingView.rating > 0 &&
                    binding.ambianceRatingView.rating > 0
    }

    override fun onDestroyView(view: View) {
        // Detaches the gesture detector from the view before the base class tears that view down.
        swipeDownGestureDetector.disconnect(view)

        super.onDestroyView(view)
    }

    private fun close() {
        // Back, skip, swipe and ready all leave through this single pop of this controller.
        router.popController(this)
    }
}

/**
 * These hold the same key strings that the constructor and the argument delegates write out
 * literally.
 */
private const val KEY_AMOUNT_POINTS = "pointsAmount"
private const val KEY_AMOUNT_RUB = "rubAmount"
private const val KEY_RECEIPT_ID = "receiptId"
private const val KEY_TIP_URL = "tipUrl"
