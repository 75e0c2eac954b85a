// Stand-in for ML Kit's barcode scanning client (com.google.mlkit:barcode-scanning): ML Kit's
// decoder is native Android code (barhopper) that cannot load under Robolectric, so this client
// decodes with ZXing (com.google.zxing:core) on a background thread and answers with a Task whose
// listeners run on the main thread, as ML Kit's do. Codes are found in any rotation.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.util.concurrent.Executors

interface BarcodeScanner : AutoCloseable {
    fun process(image: InputImage): Task<List<Barcode>>
}

object BarcodeScanning {

    private val decoding = Executors.newSingleThreadExecutor { Thread(it, "barcode-stand-in").apply { isDaemon = true } }

    @JvmStatic
    fun getClient(): BarcodeScanner = object : BarcodeScanner {
        override fun process(image: InputImage): Task<List<Barcode>> {
            val result = TaskCompletionSource<List<Barcode>>()
            decoding.execute {
                try {
                    result.setResult(decode(image))
                } catch (e: Exception) {
                    result.setException(e)
                }
            }
            return result.task
        }

        override fun close() {}
    }

    private fun decode(image: InputImage): List<Barcode> {
        val source = PlanarYUVLuminanceSource(
            image.luminance, image.width, image.height, 0, 0, image.width, image.height, false
        )
        return try {
            val reader = MultiFormatReader().apply { setHints(mapOf(DecodeHintType.TRY_HARDER to true)) }
            // One code at most per image, unlike ML Kit, which returns every barcode found;
            // rotationDegrees is ignored.
            listOf(Barcode(reader.decode(BinaryBitmap(HybridBinarizer(source))).text))
        } catch (e: NotFoundException) {
            emptyList()
        }
    }
}
