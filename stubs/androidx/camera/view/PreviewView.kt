// Stand-in for CameraX's PreviewView (androidx.camera:camera-view; CameraX finds no camera under
// Robolectric): shows the stand-in camera's frames (camera/CameraStandIn.kt) as its picture.
package androidx.camera.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Frames become the background here, not a camera surface.
     */
    val surfaceProvider = Preview.SurfaceProvider { frame -> background = BitmapDrawable(resources, frame) }
}
