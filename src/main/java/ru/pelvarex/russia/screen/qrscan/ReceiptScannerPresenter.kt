/*
 * Drives the receipt scanning screen by starting the camera on the first attach, reacting to
 * permission outcomes, and turning each scanned QR text into either a link opened by the view or
 * an upload to the server. The isProcessingQr flag drops scans that arrive while one is being
 * handled, and each path that finishes handling clears it again. A successful upload leads to the
 * success screen. A client error shows an alert, while other errors restart the scanner with a
 * retry message.
 */
package ru.pelvarex.russia.screen.qrscan

import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.mvp.BaseMvpPresenter
import ru.pelvarex.russia.data.api.ApiError
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.ClientApiError
import ru.pelvarex.russia.data.api.ConnectionApiError
import ru.pelvarex.russia.data.api.ServerApiError
import ru.pelvarex.russia.data.api.UnknownApiError
import ru.pelvarex.russia.data.api.dto.UploadReceiptAnswerDto
import ru.pelvarex.russia.data.api.toApiError

import timber.log.Timber

class ReceiptScannerPresenter(
    private val navigator: ConductorNavigator,
    private val apiService: ApiService
) : BaseMvpPresenter<ReceiptScannerContract.View>(), ReceiptScannerContract.Presenter {

    /**
     * Keeps startScanner from running again on later attaches of the same presenter.
     */
    private var isInitialized = false
    private var isProcessingQr = false
    private var uploadJob: Job? = null
    private var receiptId: String = ""

    override fun attach(view: ReceiptScannerContract.View) {
        super.attach(view)
        if (!isInitialized) {
            view.startScanner()
            isInitialized = true
        }
    }

    override fun onCameraPermissionGranted() {
        view?.showScanner(true)
        view?.startScanner()
    }

    override fun onCameraPermissionDenied() {
        handleBack()
    }

    override fun onCameraPermissionDeniedPermanently() {
        view?.showGoToSettingsLayout()
    }

    fun handleBack() {
        view?.stopScanner()
        navigator.goBack()
    }

    override fun onQrCodeScanned(qrText: String) {
        // Duplicate scans from the camera stream are ignored until the current one is finished.
        if (isProcessingQr) return
        isProcessingQr = true

        view?.stopScanner()

        // Texts starting with either of the two fixed link prefixes are opened as tip links and
        // never uploaded.
        if (qrText.startsWith("https://app.sbertips.ru")) {
            view?.goToTipsUrl(qrText)
            isProcessingQr = false
            return
        }

        if (qrText.startsWith("https://netmonet.co")) {
            view?.goToTipsUrl(qrText)
            isProcessingQr = false
            return
        }

        // Cancels any upload still running, so only one request can update receiptId and the view.
        uploadJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }

        uploadJob = launch {
            view?.setLoading(true)
            try {
                val uploadReceiptDto = apiService.uploadReceipt(qrText)
                receiptId = uploadReceiptDto.id
                onReceiptSentToServer(uploadReceiptDto)
                isProcessingQr = false
            } catch (err: Exception) {
                Timber.e(err)
                isProcessingQr = false
                // A cancelled job still clears the flag but shows no error.
                if (!isActive) return@launch
                val apiError = err.toApiError()
                processApiError(apiError)
            }
        }
    }

    private fun onReceiptSentToServer(responseDto: UploadReceiptAnswerDto) {
        view?.setLoading(false)
        view?.showScanner(false)
        // A missing amount or points value becomes 0, and amount is converted with toInt.
        view?.goToSuccessScreen(
            responseDto.id,
            (responseDto.amount ?: 0).toInt(),
            responseDto.points ?: 0,
            responseDto.tipUrl
        )
    }

    private fun processApiError(apiError: ApiError) {
        when (apiError) {
            is ClientApiError -> {
                view?.setLoading(false)
                view?.showWrongQrAlert(apiError.error)
            }
            is UnknownApiError, is ServerApiError, ConnectionApiError -> {
                view?.setLoading(false)
                view?.startScanner()
                view?.showMessage("Произошла ошибка, попробуйте еще раз")
            }
        }
    }
}
