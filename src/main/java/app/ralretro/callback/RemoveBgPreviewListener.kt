/*
 * Carries out the user's choice from the background-removal preview dialog.
 */
package app.ralretro.callback

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity
import com.bumptech.glide.Glide
import app.ui.dialog.RemoveBgPreviewDialog
import java.io.File

class RemoveBgPreviewListener(
    private val activity: NeevEvriTiaDetailsActivity,
    private val imagePath: String,
    private val imageResponse: Map<String, String>,
) : RemoveBgPreviewDialog.RemoveBgPreviewListener {
    /**
     * Confirm and use-original both download the same image_url, and they differ only in the
     * boolean flag passed to downloadAndSaveImage.
     */
    override fun onConfirm() {
        NeevEvriTiaDetailsActivity.downloadAndSaveImage(activity, imageResponse["image_url"], false)
    }

    override fun onUseOriginal() {
        NeevEvriTiaDetailsActivity.downloadAndSaveImage(activity, imageResponse["image_url"], true)
    }

    /**
     * Closing the preview restores the original local file by showing it in the photo view and
     * setting it as profileImageFile, then clearing profileImageUrl and hiding the profile photo
     * row.
     */
    override fun onClose() {
        Glide.with(activity)
            .asBitmap()
            .load(File(imagePath))
            .placeholder(com.adbanao.R.drawable.progress_amimation)
            .error(com.adbanao.R.drawable.ic_error)
            .into(activity.findViewById<ImageView>(R.id.imageViewPhoto))
        activity.profileImageFile = File(imagePath)
        activity.profileImageUrl = null
        activity.findViewById<LinearLayout>(R.id.linearProfilePhoto).visibility = View.GONE
    }
}
