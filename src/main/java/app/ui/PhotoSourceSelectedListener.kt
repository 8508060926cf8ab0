package app.ui

import android.content.Intent
import app.util.BottomOptionDialog

/**
 * Where the politician's photo comes from (PhotoPickerClickListener): the camera, the gallery, or
 * removing the chosen photo.
 */
class PhotoSourceSelectedListener(private val fragment: UploadPoliticsBrandFragment) : BottomOptionDialog.OptionListener {
    override fun onGallerySelected() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        fragment.startActivityForResult(intent, fragment.pickRequestCode)
    }

    override fun onCameraSelected() {
        fragment.launchCamera()
    }

    override fun onDeleteSelected() {
        fragment.photoFile = null
        fragment.brandDetails?.photo = null
    }
}
