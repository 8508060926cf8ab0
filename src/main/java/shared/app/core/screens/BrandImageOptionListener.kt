package shared.app.core.screens

import android.content.Intent
import android.provider.MediaStore
import app.util.BottomOptionDialog
import com.alvovan.adbanao.activities.UploadBusinessBrandDetailsActivity

/**
 * Starts the camera or the gallery for one image slot of the brand details screen; the result
 * comes back to the screen's onActivityResult under the slot's request code.
 */
internal class BrandImageOptionListener(
    private val activity: UploadBusinessBrandDetailsActivity,
    private val cameraRequest: Int,
    private val galleryRequest: Int
) : BottomOptionDialog.OptionListener {

    override fun onGallerySelected() {
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        galleryIntent.type = "image/*"
        activity.startActivityForResult(galleryIntent, galleryRequest)
    }

    override fun onCameraSelected() {
        UploadBusinessBrandDetailsActivity.launchCamera(activity, cameraRequest)
    }

    // The sheet is opened without the delete entry.
    override fun onDeleteSelected() {
    }
}
