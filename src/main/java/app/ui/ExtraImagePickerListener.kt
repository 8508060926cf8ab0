/*
 * Reacts to choices in the image source dialog for the extra brand image. Delete clears the image
 * after confirmation. Gallery and camera start external pickers with the fragment's request codes.
 * A chosen file path is stored on the brand details and shown with Glide.
 */
package app.ui

import android.content.Intent
import android.provider.MediaStore
import android.widget.ImageView
import app.ui.dialog.ImageSourceDialog2
import com.alvovan.adbanao.R
import com.bumptech.glide.Glide

class ExtraImagePickerListener(
    private val fragment: LogoFragment2
) : ImageSourceDialog2.ImageSourceListener {

    override fun onDeleteSelected() {
        // The reset runs only inside the confirmation callback. It restores the placeholder and
        // clears both the stored path and the pending file.
        fragment.showDeleteDialog {
            fragment.requireView().findViewById<ImageView>(R.id.extraImageView)
                .setImageResource(com.adbanao.R.drawable.ic_defualt_picture_placeholder)
            fragment.brandDetails?.extra_element = null
            fragment.extraElementFile = null
        }
    }

    override fun onGallerySelected() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            type = "image/*"
        }
        // The picked image comes back through the fragment's activity result under PICK_DOCUMENT.
        fragment.startActivityForResult(intent, fragment.PICK_DOCUMENT)
    }

    override fun onCameraSelected() {
        // The camera result comes back to the fragment under GALLERY_REQUEST_CODE.
        fragment.launchCamera(fragment.GALLERY_REQUEST_CODE)
    }

    override fun onFileSelected(image: String) {
        fragment.brandDetails?.extra_element = image
        Glide.with(fragment.requireContext())
            .load(image)
            .into(fragment.requireView().findViewById<ImageView>(R.id.extraImageView))
        // After this, the path string stored on the brand details is the only record of the extra
        // image.
        fragment.extraElementFile = null
    }
}
