// Stand-in for CameraX's ImageAnalysis (androidx.camera:camera-core, which has no camera under
// Robolectric): hands the analyzer the bound camera's frames on its executor, the next one only
// after the last was closed (keep only latest). See camera/CameraStandIn.kt.
package androidx.camera.core

import android.graphics.Bitmap
import android.media.Image
import android.util.Size
import camera.CameraStandIn
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ImageAnalysis private constructor() : UseCase() {

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    @Volatile
    private var target: Pair<Executor, Analyzer>? = null
    private val frameOpen = AtomicBoolean(false)

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        target = executor to analyzer
    }

    fun clearAnalyzer() {
        target = null
    }

    override fun onFrame(frame: Bitmap) {
        val (executor, analyzer) = target ?: return
        if (!frameOpen.compareAndSet(false, true)) return
        val proxy = object : ImageProxy {
            override val image: Image = CameraStandIn.frame(frame)
            override val imageInfo = object : ImageInfo {
                override val rotationDegrees = 0
            }
            override fun close() = frameOpen.set(false)
        }
        executor.execute { analyzer.analyze(proxy) }
    }

    class Builder {
        /**
         * Ignored here, as is the strategy below; CameraX applies both.
         */
        fun setTargetResolution(resolution: Size): Builder = this

        fun setBackpressureStrategy(strategy: Int): Builder = this

        fun build() = ImageAnalysis()
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
    }
}
