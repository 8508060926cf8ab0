/*
 * Routes choices from the photo option dialog to UploadPoliticsBrandFragment. The camera choice is
 * delegated to the fragment, and the gallery choice starts an image pick under the fragment's
 * pickRequestCode. Delete asks for confirmation, then resets the preview and clears the stored
 * photo.
 */
package app.ui

import android.content.Intent
import android.widget.ImageView
import app.util.BottomOptionDialog
import com.alvovan.adbanao.R

class PhotoPickerActions(private val uploadFragment: UploadPoliticsBrandFragment) :
    BottomOptionDialog.OptionListener {

    override fun onCameraSelected() {
        uploadFragment.launchCamera()
    }

    override fun onGallerySelected() {
        val intent = Intent(Intent.ACTION_PICK).apply { type = "image/*" }
        // The picked image comes back through the fragment's activity-result handling, keyed by
        // pickRequestCode.
        uploadFragment.startActivityForResult(intent, uploadFragment.pickRequestCode)
    }

    override fun onDeleteSelected() {
        // Nothing changes unless the user confirms. Then both brandDetails.photo and photoFile are
        // cleared, so neither old photo is kept.
        uploadFragment.showDeleteConfirmation {
            uploadFragment.requireView().findViewById<ImageView>(R.id.iv_uploadPhoto_fragment)
                .setImageResource(com.adbanao.R.drawable.ic_defualt_picture_placeholder)
            uploadFragment.brandDetails?.photo = null
            uploadFragment.photoFile = null
        }
    }
}
