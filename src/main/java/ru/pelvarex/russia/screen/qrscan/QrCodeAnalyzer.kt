/*
 * Runs each CameraX frame through an ML Kit barcode scanner and passes the raw value of the first
 * barcode found to the callback, or "" when it has none. Scan failures are only logged. The frame
 * is closed in the complete listener, after success or failure, which releases it back to CameraX.
 */
package ru.pelvarex.russia.screen.qrscan

import android.annotation.SuppressLint
import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import timber.log.Timber

class QrCodeAnalyzer(private val onQrCodesDetected: (String) -> Unit) : ImageAnalysis.Analyzer {

  private val scanner: BarcodeScanner = BarcodeScanning.getClient()

  @SuppressLint("UnsafeOptInUsageError")
  override fun analyze(image: ImageProxy) {
    // A frame without a media image is closed at once, since no scan will close it.
    val mediaImage: Image = image.image ?: run {
      Timber.e("Barcode analyzer - not image!!!")
      image.close()
      return
    }
    val inputImage = InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
    scanner.process(inputImage)
      .addOnSuccessListener { barcodes ->
        barcodes.firstOrNull()?.let { barcode ->
          onQrCodesDetected(barcode.rawValue ?: "")
        }
      }
      .addOnFailureListener { e ->
        Timber.e(e, "Barcode detection failed")
      }
      .addOnCompleteListener {
        image.close()
      }
  }
}
