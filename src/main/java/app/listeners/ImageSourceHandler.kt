/*
 * Starts the image source chosen in the bottom option dialog for EditActivity. Results return
 * through the activity's gallery and camera request codes, and delete does nothing.
 */
package app.listeners

import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.util.BottomOptionDialog
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class ImageSourceHandler(private val activity: EditActivity) : BottomOptionDialog.OptionListener {

    override fun onGallerySelected() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        activity.startActivityForResult(intent, activity.galleryRequestCode)
    }

    override fun onCameraSelected() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera writes into a timestamped PNG in the external cache. The file is kept on
        // activity.cameraFile so the result handler can read it, and it is shared through the
        // app's FileProvider authority.
        activity.cameraFile =
            File("${activity.externalCacheDir!!.absolutePath}/${System.currentTimeMillis()}.png")
        val uri = FileProvider.getUriForFile(
            activity,
            "${activity.packageName}.provider",
            activity.cameraFile!!
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        activity.startActivityForResult(intent, activity.cameraRequestCode)
    }

    override fun onDeleteSelected() {

    }
}
