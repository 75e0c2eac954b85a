// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle; CameraX finds no
// camera under Robolectric): binds use cases to the stand-in back camera (camera/CameraStandIn.kt)
// until unbound or until their lifecycle owner is destroyed.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.Bitmap
import androidx.camera.core.BackCamera
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import camera.CameraStandIn
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CopyOnWriteArrayList

class ProcessCameraProvider private constructor() {

    private val bound = CopyOnWriteArrayList<UseCase>()
    private val camera = BackCamera()

    /**
     * The stub never checks the calling thread, unlike CameraX, whose bind and unbind calls
     * require the main thread. It also binds only a back lens and rejects a front selector
     * whatever the device has.
     */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase): Camera {
        require(cameraSelector.lensFacing == CameraSelector.LENS_FACING_BACK) { "No available camera can be found" }
        check(lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) { "Lifecycle is destroyed" }
        bound += useCases
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event != Lifecycle.Event.ON_DESTROY) return
                source.lifecycle.removeObserver(this)
                unbind(*useCases)
            }
        })
        CameraStandIn.start { frame: Bitmap -> bound.forEach { it.onFrame(frame) } }
        return camera
    }

    fun unbind(vararg useCases: UseCase) {
        bound.removeAll(useCases.toSet())
        if (bound.isEmpty()) {
            CameraStandIn.stop()
            camera.torchState.postValue(0)
        }
    }

    fun unbindAll() = unbind(*bound.toTypedArray())

    companion object {
        private val instance by lazy { ProcessCameraProvider() }

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)
    }
}
