/*
 * Runs a back-camera QR scanner screen: the controller binds a CameraX preview and a frame
 * analyzer, and hands each decoded QR result to the presenter on the main thread. The presenter
 * answers through the View methods: it shows an error with a retry button, offers a shortcut to
 * app settings, opens a tips page in a Custom Tab, or moves to the success screen. Camera
 * permission is checked when the view is bound and again on attach. The permission result is
 * sorted into granted, denied or permanently denied. The shared cameraProviderFuture must be
 * created in onViewBound before startScanner or stopScanner read it.
 */
package ru.pelvarex.russia.screen.qrscan

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executors
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.mvp.BaseMvpController
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.ErrorDto
import ru.pelvarex.russia.databinding.ControllerReceiptScannerBinding
import timber.log.Timber

class ReceiptScannerController : BaseMvpController<ReceiptScannerContract.View,
    ReceiptScannerContract.Presenter>(Bundle.EMPTY),
    ReceiptScannerContract.View {
    companion object {
        /**
         * Sent with the camera permission request and matched again in onRequestPermissionsResult,
         * so results for other requests are ignored.
         */
        const val CAMERA_PERMISSION_REQUEST_CODE = 2812
    }

    private val navigator: ConductorNavigator by inject()
    private val apiService: ApiService by inject()
    private val context: Context by inject()
    private val binding: ControllerReceiptScannerBinding by viewBinding(ControllerReceiptScannerBinding::bind)

    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private var camera: Camera? = null
    /**
     * Analyzer frames are decoded on this single background thread, never on the main thread.
     */
    private val cameraExecutor = Executors.newSingleThreadExecutor()

    override val presenter: ReceiptScannerContract.Presenter by lazy {
        ReceiptScannerPresenter(navigator, apiService)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(R.layout.controller_receipt_scanner, container, false)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        // Assigned before anything below uses it, because startScanner and stopScanner both attach
        // listeners to this lateinit future.
        cameraProviderFuture = ProcessCameraProvider.getInstance(view.context)
        // onAttach can call startScanner again right after this; repeated starts are harmless
        // because startCamera unbinds everything before binding.
        if (hasCameraPermission()) {
            startScanner()
        }

        val activity = activity!!
        val window = activity.window
            ?: throw IllegalArgumentException("Activity's window must be not null")
        val builder = EdgeToEdgeBuilder(activity.findViewById<View>(android.R.id.content)!!, window)
        // The flash controls are pushed clear of the bottom system bar, and the close button is
        // kept below the top bar with a margin rather than padding.
        builder.fit(binding.flashContainer) { Edge.Bottom }
        builder.fit(binding.btnClose) {
            adjustment = Adjustment.Margin
            Edge.Top
        }
        builder.build()

        binding.btnClose.setOnClickListener { close() }
        binding.btnFlash.setOnClickListener { toggleFlash() }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        if (!hasCameraPermission()) {
            Timber.e("hasCameraPermission == false, requesting")
            requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
        } else {
            startScanner()
        }
    }

    private fun cameraProvider() {
        // Once the view is gone there is nothing to bind to, so the camera is not started.
        val ctx = view?.context ?: return
        // The listener fires on the main thread once the provider is ready, or at once if the
        // future has already completed.
        cameraProviderFuture.addListener(
            { startCamera(cameraProviderFuture.get()!!) },
            ContextCompat.getMainExecutor(ctx)
        )
    }

    private fun startCamera(cameraProvider: ProcessCameraProvider) {
        val previewView = binding.previewView

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
        // Preview and analysis both ask for the current preview view size, so frames roughly match
        // what is on screen.
        val preview = Preview.Builder().setTargetResolution(Size(previewView.width, previewView.height)).build()
        val imageAnalyzer = ImageAnalysis.Builder()
            .setTargetResolution(Size(previewView.width, previewView.height))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        imageAnalyzer.setAnalyzer(cameraExecutor, QrCodeAnalyzer { qrResult ->
            if (!isAttached()) return@QrCodeAnalyzer
            previewView.post {
                Timber.d("Barcode scanned: $qrResult")
                presenter.onQrCodeScanned(qrResult)
            }
        })

        // Clears any use cases bound earlier, so a restart after an error or a second startScanner
        // call does not stack bindings.
        cameraProvider.unbindAll()

        // Tying the binding to this controller's lifecycle lets CameraX stop the camera when the
        // controller's lifecycle ends.
        camera = cameraProvider.bindToLifecycle(
            this,
            cameraSelector,
            preview,
            imageAnalyzer
        )

        preview.setSurfaceProvider(previewView.surfaceProvider)

        binding.messageLayout.visibility = View.GONE
    }

    override fun showWrongQrAlert(error: ErrorDto) {
        // Scanning stops while the error is shown, and the retry button restarts it through
        // startScanner, which checks permission again.
        stopScanner()
        binding.messageButton.setThrottleOnClickListener { startScanner() }
        binding.messageButton.text = view?.context?.getString(R.string.try_again)
        binding.messageTitleTextView.text = "${error.title}\n${error.description}"
        binding.messageLayout.visibility = View.VISIBLE
    }

    override fun goToTipsUrl(url: String) {
        val ctx = view?.context ?: return
        val params = CustomTabColorSchemeParams.Builder()
            .setNavigationBarColor(ContextCompat.getColor(ctx, R.color.chester_background_color))
            .setToolbarColor(ContextCompat.getColor(ctx, R.color.chester_background_color))
            .setNavigationBarDividerColor(ContextCompat.getColor(ctx, R.color.chester_divider_color))
            .build()
        val customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(params)
            .build()
        customTabsIntent.launchUrl(ctx, Uri.parse(url))
        // The scanner is removed after the tab is launched, so going back returns to the screen
        // that opened the scanner.
        router.popController(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val activity = activity ?: return

        if (requestCode != CAMERA_PERMISSION_REQUEST_CODE) return

        // An empty grantResults makes all() true, so that case also reaches
        // onCameraPermissionGranted.
        val isCameraPermissionGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        // After a denial, a false rationale flag is taken to mean the system will not show the
        // prompt again. Granted is checked first in the when, so this flag only matters for
        // denials.
        val userCheckboxDoNotAskMe = !ActivityCompat.shouldShowRequestPermissionRationale(
            activity, Manifest.permission.CAMERA
        )

        when {
            isCameraPermissionGranted -> presenter.onCameraPermissionGranted()

            userCheckboxDoNotAskMe -> presenter.onCameraPermissionDeniedPermanently()

            else -> presenter.onCameraPermissionDenied()
        }
    }

    private fun toggleFlash() {
        val camera = camera ?: return
        // The torch counts as on only when its state equals 1. Any other value, including null,
        // leads to switching it on, with a white icon on the checked background.
        val isFlashEnabled = camera.cameraInfo.torchState.value == 1
        if (isFlashEnabled) {
            camera.cameraControl.enableTorch(false)
            binding.btnFlash.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lightbulb)!!.mutate().apply { setTint(0xFF000000.toInt()) })
            binding.btnFlash.setBackgroundResource(R.drawable.background_button_flash_toggle)
        } else {
            camera.cameraControl.enableTorch(true)
            binding.btnFlash.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_lightbulb)!!.mutate().apply { setTint(0xFFFFFFFF.toInt()) })
            binding.btnFlash.setBackgroundResource(R.drawable.background_button_flash_toggle_checked)
        }
    }

    private fun close() {
        router.popController(this)
    }

    /**
     * Yields false when the controller has no application context, for example while it is not
     * attached.
     */
    private fun hasCameraPermission() = applicationContext?.let {
        ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    } ?: false

    override fun startScanner() {
        // Without permission the layout is left unchanged and the camera is not touched.
        if (!hasCameraPermission()) return
        binding.qrScannerLayout.visibility = View.VISIBLE
        binding.messageLayout.visibility = View.GONE
        cameraProvider()
    }

    override fun stopScanner() {
        binding.qrScannerLayout.visibility = View.GONE
        // This uses the injected context rather than the view's, so the listener can be added even
        // when the view is null. It unbinds every use case once the provider is available.
        cameraProviderFuture.addListener(
            { cameraProviderFuture.get().unbindAll() },
            ContextCompat.getMainExecutor(context)
        )
    }

    override fun showScanner(visible: Boolean) {
        // The close button is forced visible whatever the value of visible, and any message
        // overlay is hidden.
        binding.btnClose.visibility = View.VISIBLE
        binding.messageLayout.visibility = View.GONE
        binding.qrScannerLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showGoToSettingsLayout() {
        binding.messageTitleTextView.setText(R.string.we_need_camera_for_scanner)
        binding.messageButton.setText(R.string.go_to_settings)
        // The same message views also serve the wrong-QR alert, so the text, button label and
        // click action are all replaced here.
        binding.messageButton.setThrottleOnClickListener { goToAppSettings() }
        binding.btnClose.visibility = View.VISIBLE
        binding.messageLayout.visibility = View.VISIBLE
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun setLoading(loading: Boolean) {
        binding.loadingView.visibility = when (loading) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun goToSuccessScreen(receiptId: String, amountRub: Int, amountPoints: Int, tipUrl: String?) {
        // This screen is popped before the success screen is pushed, so back from success skips
        // the scanner.
        router.popController(this)
        navigator.goToQrSuccess(amountRub, amountPoints, tipUrl, receiptId)
    }

    private fun goToAppSettings() {
        Intent().also { intent ->
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A package URI built from the host activity opens this app's own details page in
            // system settings.
            intent.data = Uri.fromParts("package", activity?.packageName, null)
            startActivity(intent)
        }
    }
}
