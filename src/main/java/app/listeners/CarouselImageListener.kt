package app.listeners

import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.util.BottomOptionDialog
import com.alvovan.adbanao.activities.SubcategoryListActivity
import java.io.File

/**
 * Image source for a carousel template chosen in the sub-category list: the photo comes back to
 * the activity under its camera or gallery request code.
 */
class CarouselImageListener(private val activity: SubcategoryListActivity) : BottomOptionDialog.OptionListener {
    override fun onGallerySelected() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        activity.startActivityForResult(intent, activity.galleryRequestCode)
    }

    override fun onCameraSelected() {
        val file = File(activity.cacheDir, "${System.currentTimeMillis()}.jpeg")
        activity.cameraFile = file
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
        )
        activity.startActivityForResult(intent, activity.cameraRequestCode)
    }

    override fun onDeleteSelected() {}
}
