/*
 * Shows a payment page in a WebView and waits for it to reach an address containing success or
 * fail. onViewBound fits the toolbar to the top inset and enables JavaScript and DOM storage. It
 * then loads the order's payment path, resolved against the Retrofit base URL. Link taps and page
 * starts both pass through onUrl. On the first match, onUrl logs the outcome, opens the order
 * details through the navigator and sets isFinished, so later matches do nothing more.
 */
package ru.pelvarex.russia.screen.payment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import retrofit2.Retrofit
import ru.pelvarex.russia.R
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.databinding.ControllerPaymentBinding

private const val KEY_ORDER_ID = "orderId"
private const val KEY_OPERATION_ID = "operationId"

/**
 * The backend's payment page of an order in a WebView. When the page lands on its success or
 * failure address the order's details are opened, with the checkout taken off the stack.
 */
class PaymentController(args: Bundle) : BaseController(args) {

    /**
     * Packs both ids into the args bundle, which the delegated properties below read back.
     */
    constructor(orderId: String, operationId: String) :
        this(bundleOf(KEY_ORDER_ID to orderId, KEY_OPERATION_ID to operationId))

    private val orderId: String by arguments(KEY_ORDER_ID)
    private val operationId: String by arguments(KEY_OPERATION_ID)

    private val navigator: ConductorNavigator by inject()
    private val analytics: Analytics by inject()
    private val retrofit: Retrofit by inject()

    private val binding by viewBinding(ControllerPaymentBinding::bind)
    /**
     * onUrl can be reached from both WebView callbacks, and more than once, so the outcome is
     * handled only on the first match.
     */
    private var isFinished = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
        inflater.inflate(R.layout.controller_payment, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // The activity's window is needed for the inset handling; a detached controller fails
        // here.
        val window = requireNotNull(activity!!.window) { "Activity's window must be not null" }
        EdgeToEdgeBuilder(activity!!.findViewById<View>(android.R.id.content)!!, window).apply {
            fit(binding.toolbarLayout) {
                adjustment = Adjustment.Padding
                Edge.Top
            }
        }.build()
        binding.tvToolbarTitle.setText(R.string.payment)
        binding.btnBack.setThrottleOnClickListener { router.popCurrentController() }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading a result address. Other addresses load
            // in place.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                onUrl(request.url.toString())

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                binding.loadingLayout.isVisible = true
                binding.urlTextView.text = url
                // Also checked here, because loads that do not pass through
                // shouldOverrideUrlLoading, such as the one from loadUrl, still start a page.
                onUrl(url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding.loadingLayout.isVisible = false
            }
        }
        // Standard URL resolution: a base path ending in a slash is kept and this path is
        // appended. Without that slash, its last segment is replaced.
        binding.webView.loadUrl(retrofit.baseUrl().resolve("v2/orders/$orderId/payment").toString())
    }

    /**
     * The page ends on an address with "success" or "fail" in it; either way the order's details
     * show its state. Returns true when the page is left.
     */
    private fun onUrl(url: String): Boolean {
        // Any part of the address counts, query included, in any letter case. success is tested
        // first, so an address containing both words counts as a success.
        val event = when {
            url.contains("success", ignoreCase = true) -> Analytics.Events.PAYMENT_SUCCESS
            url.contains("fail", ignoreCase = true) -> Analytics.Events.PAYMENT_FAILED
            else -> return false
        }
        // Repeat matches still return true, so the WebView does not load them.
        if (isFinished) return true
        isFinished = true
        analytics.logEvent(event, "order_id" to orderId)
        navigator.goToOrderDetailsResettingCheckout(orderId, operationId)
        return true
    }
}
