/*
 * Turns the bottom option dialog's choices into logo actions for LogoFragment2. Delete shows a
 * confirmation dialog whose action, ClearLogoAction, resets the logo. Gallery launches the system
 * image picker, and camera delegates to the fragment's launchCamera. The gallery and camera
 * choices return through the fragment under its PICK_IMAGE and CAMERA_REQUEST_CODE request codes.
 */
package app.ui

import android.content.Intent
import android.provider.MediaStore
import android.widget.ImageView
import app.util.BottomOptionDialog
import com.adbanao.R

class ImagePickerHandler(
    private val activity: LogoFragment2
) : BottomOptionDialog.OptionListener {
    override fun onDeleteSelected() {
        // The logo is cleared only if the delete dialog runs the action. Choosing delete by itself
        // changes nothing.
        activity.showDeleteDialog(ClearLogoAction(activity))
    }

    override fun onGallerySelected() {
        val galleryIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        galleryIntent.type = "image/*"
        // The picked image returns to the fragment under PICK_IMAGE.
        activity.startActivityForResult(galleryIntent, activity.PICK_IMAGE)
    }

    internal class ClearLogoAction(
        private val activity: LogoFragment2
    ) : () -> Unit {
        override fun invoke() {
            // Restores the placeholder drawable so the view no longer shows the removed logo.
            activity.requireView().findViewById<ImageView>(R.id.iv_uploadBrandDetails_fragment)
                .setImageResource(R.drawable.ic_defualt_picture_placeholder)
            // Both the model's logo and the pending file are set to null, so neither one still
            // refers to the old image.
            activity.brandDetails?.logo = null
            activity.logoFile = null
        }
    }

    override fun onCameraSelected() {
        // The photo returns under CAMERA_REQUEST_CODE.
        activity.launchCamera(activity.CAMERA_REQUEST_CODE)
    }
}
