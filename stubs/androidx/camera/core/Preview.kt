// Stand-in for CameraX's Preview (androidx.camera:camera-core, which has no camera under
// Robolectric): hands the bound camera's frames to a surface provider on the main thread.
// See camera/CameraStandIn.kt.
package androidx.camera.core

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Size

class Preview private constructor() : UseCase() {

    /** Shows frames; the stand-in's PreviewView is one. */
    fun interface SurfaceProvider {
        fun onFrame(frame: Bitmap)
    }

    @Volatile
    private var surfaceProvider: SurfaceProvider? = null
    private val main = Handler(Looper.getMainLooper())

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    override fun onFrame(frame: Bitmap) {
        surfaceProvider?.let { provider -> main.post { provider.onFrame(frame) } }
    }

    class Builder {
        /**
         * Ignored here; CameraX chooses a resolution from it.
         */
        fun setTargetResolution(resolution: Size): Builder = this

        fun build() = Preview()
    }
}
