// Stand-in for CameraX's UseCase (androidx.camera:camera-core, which has no camera under
// Robolectric): what a binding to the stand-in camera carries. See camera/CameraStandIn.kt.
package androidx.camera.core

import android.graphics.Bitmap

abstract class UseCase {
    /** A frame of the bound camera; called on the camera's thread. */
    internal abstract fun onFrame(frame: Bitmap)
}
