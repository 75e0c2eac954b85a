// Stand-in for CameraX's Camera, CameraInfo and CameraControl (androidx.camera:camera-core, which
// has no camera under Robolectric): the bound stand-in camera and its torch. See camera/CameraStandIn.kt.
package androidx.camera.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import camera.CameraStandIn
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

interface Camera {
    val cameraInfo: CameraInfo
    val cameraControl: CameraControl
}

interface CameraInfo {
    /** 0 off, 1 on. */
    val torchState: LiveData<Int>
}

interface CameraControl {
    fun enableTorch(torch: Boolean): ListenableFuture<Void?>
}

internal class BackCamera : Camera, CameraInfo, CameraControl {
    override val cameraInfo: CameraInfo get() = this
    override val cameraControl: CameraControl get() = this
    override val torchState = MutableLiveData(0)

    override fun enableTorch(torch: Boolean): ListenableFuture<Void?> {
        CameraStandIn.torch = torch
        // Set at once on the calling thread, which LiveData allows only on the main thread;
        // CameraX accepts enableTorch from any thread and reports the new state later.
        torchState.value = if (torch) 1 else 0
        return Futures.immediateFuture(null)
    }
}
