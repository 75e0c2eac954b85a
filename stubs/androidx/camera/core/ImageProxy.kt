// Stand-in for CameraX's ImageProxy and ImageInfo (androidx.camera:camera-core, which has no camera
// under Robolectric): a frame of the stand-in camera. See camera/CameraStandIn.kt.
package androidx.camera.core

import android.media.Image

/**
 * Only image, info and close here; CameraX's also has planes, size and format.
 */
interface ImageProxy : AutoCloseable {
    val image: Image?
    val imageInfo: ImageInfo
    override fun close()
}

interface ImageInfo {
    val rotationDegrees: Int
}
