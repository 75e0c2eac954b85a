/*
 * A sheet offering camera capture or a gallery pick, whose result goes to the target controller.
 * Taking a photo first checks the camera permission; if it is missing, the sheet asks for it and
 * tries again after a grant. The camera writes into a new cache file, exposed through a
 * FileProvider Uri kept in cameraUri. That Uri is saved with the instance state, so the result
 * still finds it after recreation. A gallery pick returns its Uri in the result intent. A
 * successful result goes to the PhotoResultListener target and pops the sheet.
 */
package ru.pelvarex.russia.screen.photopicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.databinding.ControllerPhotoPickerBinding

/**
 * Distinct codes tell apart the results arriving in onActivityResult and
 * onRequestPermissionsResult.
 */
private const val REQUEST_TAKE_PHOTO = 7101
private const val REQUEST_CHOOSE_PHOTO = 7102
private const val REQUEST_CAMERA_PERMISSION = 7103
private const val KEY_CAMERA_URI = "cameraUri"

/**
 * Sheet with "take a photo" and "choose a photo". The picked photo's Uri goes to the target
 * controller (a PhotoResultListener), then the sheet closes.
 */
class PhotoPickerController : BaseController() {

    interface PhotoResultListener {
        fun onPhotoPicked(photoUri: Uri)
    }

    private val binding by viewBinding(ControllerPhotoPickerBinding::bind)

    /** Where the camera writes the photo; kept across recreation while the camera is open. */
    private var cameraUri: Uri? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
        inflater.inflate(R.layout.controller_photo_picker, container, false)

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        val window = requireNotNull(activity!!.window) { "Activity's window must be not null" }
        EdgeToEdgeBuilder(activity!!.findViewById<View>(android.R.id.content)!!, window).apply {
            fit(binding.layoutPhotoButtons) {
                adjustment = Adjustment.Padding
                Edge.Bottom
            }
        }.build()
        binding.btnTakePhoto.setThrottleOnClickListener {
            if (ContextCompat.checkSelfPermission(view.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePhoto()
            } else {
                // The answer arrives in onRequestPermissionsResult, which starts the camera on a
                // grant.
                requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
            }
        }
        binding.btnChoosePhoto.setThrottleOnClickListener {
            // Any image type, picked through the system content chooser; its Uri comes back in the
            // result intent.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CHOOSE_PHOTO)
        }
        binding.btnCancelPhoto.setThrottleOnClickListener { router.popController(this) }
        // Tapping the shade outside the buttons closes the sheet, the same as Cancel.
        binding.vShadow.setOnClickListener { router.popController(this) }
    }

    private fun takePhoto() {
        val context = activity ?: return
        // The timestamp in the name gives a new file for each capture.
        val file = File(context.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        // The authority must match a FileProvider declared as the package name plus .fileprovider.
        // A file outside its configured paths throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        cameraUri = uri
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(intent, REQUEST_TAKE_PHOTO)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty grantResults, as with an interrupted request, counts as a denial, and a denial
        // does nothing.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            takePhoto()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results of other requests are not this sheet's to handle.
        if (requestCode != REQUEST_TAKE_PHOTO && requestCode != REQUEST_CHOOSE_PHOTO) return
        // A cancelled camera or gallery leaves the sheet open for another try.
        if (resultCode != Activity.RESULT_OK) return
        // A camera result carries no Uri, so the one stored before launch is used; a gallery
        // result carries it in data.
        val uri = if (requestCode == REQUEST_TAKE_PHOTO) cameraUri else data?.data
        uri ?: return
        (targetController as? PhotoResultListener)?.onPhotoPicked(uri)
        // The sheet closes even when the target is not a PhotoResultListener.
        router.popController(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_CAMERA_URI, cameraUri)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        cameraUri = savedInstanceState.getParcelable(KEY_CAMERA_URI)
    }
}
