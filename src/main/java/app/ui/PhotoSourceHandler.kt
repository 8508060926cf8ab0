/*
 * Answers the background-removal preview dialog for the upload fragment. Confirming and keeping
 * the original both download the image at imageData's "image_url", with the flag true only for the
 * original. Closing restores the file at filePath as the photo and loads it into the upload image
 * view.
 */
package app.ui

import android.widget.ImageView
import app.ui.dialog.RemoveBgPreviewDialog.RemoveBgPreviewListener
import com.alvovan.adbanao.R
import com.bumptech.glide.Glide
import java.io.File

internal class PhotoSourceHandler(
    private val uploadFragment: UploadPoliticsBrandFragment,
    private val filePath: String,
    private val imageData: Map<String, String>
) : RemoveBgPreviewListener {

     override fun onConfirm() {
        uploadFragment.downloadImage(imageData["image_url"],false)
    }

    override fun onUseOriginal() {
        uploadFragment.downloadImage(imageData["image_url"],true)
    }

    override fun onClose() {
        uploadFragment.apply {
            photoFile = File(filePath)
            Glide.with(requireContext())
                .asBitmap()
                .load(photoFile)
                .placeholder(com.adbanao.R.drawable.placeholder)
                .into(view?.findViewById<ImageView>(R.id.iv_uploadPhoto_fragment)!!)
        }
    }
}
