/*
 * Defines both sides of the receipt scanning screen. The view exposes scanner, loading, alert and
 * navigation actions, and the presenter receives camera permission outcomes and scanned QR text.
 */
package ru.pelvarex.russia.screen.qrscan

import ru.pelvarex.russia.arch.mvp.MvpPresenter
import ru.pelvarex.russia.arch.mvp.MvpView
import ru.pelvarex.russia.data.api.ErrorDto

interface ReceiptScannerContract {

    interface View : MvpView {

        fun showMessage(message: String)

        fun showWrongQrAlert(error: ErrorDto)

        fun startScanner()

        fun stopScanner()

        fun showScanner(visible: Boolean)

        fun showGoToSettingsLayout()

        /**
         * amountRub and amountPoints arrive as whole numbers, and tipUrl may be null.
         */
        fun goToSuccessScreen(receiptId: String, amountRub: Int, amountPoints: Int, tipUrl: String?)

        fun setLoading(loading: Boolean)

        fun goToTipsUrl(url: String)
    }

    interface Presenter : MvpPresenter<View> {

        fun onCameraPermissionDeniedPermanently()

        fun onCameraPermissionGranted()

        fun onCameraPermissionDenied()

        fun onQrCodeScanned(qrText: String)
    }
}
