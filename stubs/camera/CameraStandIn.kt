// Stand-in for the phone's back camera, which Robolectric lacks (see androidx/camera/ in stubs/, the
// CameraX stand-in that binds it): what the camera sees is a picture a test sets; while use cases
// are bound it delivers that picture as YUV_420_888 frames, about ten a second, and keeps the torch.
package camera

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.Image
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

object CameraStandIn {

    /** What the back camera sees; null: nothing, so no frames come. */
    @Volatile
    var scene: Bitmap? = null

    /** Whether the torch is on. */
    @Volatile
    var torch: Boolean = false
        internal set

    private val clock = Executors.newSingleThreadScheduledExecutor { Thread(it, "camera-stand-in").apply { isDaemon = true } }
    private var running: ScheduledFuture<*>? = null

    /** Starts the frame clock; each tick hands [onFrame] the scene while there is one. */
    internal fun start(onFrame: (Bitmap) -> Unit) = synchronized(this) {
        running?.cancel(false)
        running = clock.scheduleWithFixedDelay({ scene?.let(onFrame) }, 0, 100, TimeUnit.MILLISECONDS)
    }

    internal fun stop() = synchronized(this) {
        running?.cancel(false)
        running = null
        torch = false
    }

    /** A YUV_420_888 frame of [picture]: its luminance in the Y plane, neutral chroma. */
    internal fun frame(picture: Bitmap): Image = YuvFrame(picture)

    /**
     * The timestamp is read fresh on every call, while a camera Image keeps one for the frame.
     */
    private class YuvFrame(picture: Bitmap) : Image() {
        private val w = picture.width
        private val h = picture.height
        private val planes: Array<Plane>

        init {
            val pixels = IntArray(w * h).also { picture.getPixels(it, 0, w, 0, 0, w, h) }
            val luma = ByteArray(w * h) { i ->
                val p = pixels[i]
                ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000).toByte()
            }
            val chroma = ByteArray((w + 1) / 2 * ((h + 1) / 2)) { 128.toByte() }
            planes = arrayOf(FramePlane(luma, w), FramePlane(chroma, (w + 1) / 2), FramePlane(chroma.copyOf(), (w + 1) / 2))
        }

        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getTimestamp() = System.nanoTime()
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = planes
        // Closing frees nothing here; a real Image throws IllegalStateException when used after
        // close.
        override fun close() {}
    }

    private class FramePlane(private val bytes: ByteArray, private val rowStride: Int) : Image.Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes).asReadOnlyBuffer()
    }
}
