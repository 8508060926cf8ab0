/*
 * Handles the gallery and camera choices from a bottom option dialog by launching system intents
 * from the owning fragment. The results come back to that fragment's onActivityResult under its
 * own request codes, and the delete choice does nothing.
 */
package app.birthday.dialog

import android.content.Intent
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import app.util.BottomOptionDialog
import java.io.File

class ImagePickerActions(val fragment: BirthdayCustomerFragment) :
    BottomOptionDialog.OptionListener {
    override fun onGallerySelected() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*" // Specify the type of data to fetch (images)
        // This result arrives under the fragment's REQUEST_CODE_GALLERY.
        fragment.startActivityForResult(intent, fragment.REQUEST_CODE_GALLERY)
    }

    override fun onCameraSelected() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFileDir: File = fragment.requireActivity().externalCacheDir!!
        // A new file in the external cache directory, named by the current time in milliseconds,
        // so repeated captures don't overwrite each other.
        val photoFileName = photoFileDir.absolutePath + "/" + System.currentTimeMillis() + ".png"
        fragment.photoFile = File(photoFileName)
        // The authority must match the FileProvider declared for packageName + ".provider". Both
        // the file and its URI are stored on the fragment so the result handler can find the photo
        // after the camera returns.
        fragment.cameraUri = FileProvider.getUriForFile(
            fragment.requireContext(),
            fragment.requireActivity().packageName + ".provider",
            fragment.photoFile!!
        )
        Log.e("CustomerBday", "capture image " + fragment.cameraUri + " " + fragment.photoFile?.path)

        // With EXTRA_OUTPUT set, the camera writes the full image to this URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.cameraUri)
        fragment.startActivityForResult(intent, fragment.CAMERA_REQUEST_CODE)
    }

    override fun onDeleteSelected() {

    }


}
