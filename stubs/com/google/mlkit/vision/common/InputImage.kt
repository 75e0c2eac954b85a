// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common): ML Kit's barcode decoder is
// native Android code that cannot load under Robolectric, so the ML Kit members the app calls are
// replaced by a ZXing decoder (see barcode/BarcodeScanning.kt). This keeps a YUV_420_888 media
// image's luminance (its Y plane), which is all the decoder reads.
package com.google.mlkit.vision.common

import android.graphics.ImageFormat
import android.media.Image

class InputImage private constructor(
    val width: Int,
    val height: Int,
    val rotationDegrees: Int,
    /** width × height luminance bytes, row by row. */
    val luminance: ByteArray,
) {
    companion object {
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage {
            require(image.format == ImageFormat.YUV_420_888) { "Only YUV_420_888 is supported now" }
            val plane = image.planes[0]
            val buffer = plane.buffer.duplicate()
            val luminance = ByteArray(image.width * image.height)
            for (y in 0 until image.height) for (x in 0 until image.width) {
                luminance[y * image.width + x] = buffer.get(y * plane.rowStride + x * plane.pixelStride)
            }
            // Any rotationDegrees is kept; ML Kit accepts only 0, 90, 180 or 270.
            return InputImage(image.width, image.height, rotationDegrees, luminance)
        }
    }
}
