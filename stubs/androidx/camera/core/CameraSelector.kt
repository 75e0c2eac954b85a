// Stand-in for CameraX's CameraSelector (androidx.camera:camera-core, which has no camera under
// Robolectric): the lens a binding asks for. See camera/CameraStandIn.kt.
package androidx.camera.core

class CameraSelector private constructor(val lensFacing: Int) {

    class Builder {
        /**
         * Defaults to the back lens here; CameraX's unset builder matches any lens.
         */
        private var lensFacing = LENS_FACING_BACK

        fun requireLensFacing(lensFacing: Int): Builder = apply { this.lensFacing = lensFacing }

        fun build() = CameraSelector(lensFacing)
    }

    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1
    }
}
