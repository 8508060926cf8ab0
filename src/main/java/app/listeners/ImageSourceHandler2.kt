/*
 * Answers the bottom option dialog for SubcategoryListActivity. The gallery choice starts an image
 * pick intent, and the camera choice starts a capture intent that writes to a new file shared
 * through FileProvider. Both results return under the activity's own request codes, and delete
 * does nothing.
 */
package app.listeners

import android.content.Intent
import androidx.core.content.FileProvider
import app.util.BottomOptionDialog
import app.util2.AppUtils
import com.alvovan.adbanao.activities.SubcategoryListActivity
import java.io.File

class ImageSourceHandler2(
    private val activity: SubcategoryListActivity
) : BottomOptionDialog.OptionListener {
    override fun onDeleteSelected() {}
    override fun onGallerySelected() {
        val galleryIntent = AppUtils.newSendIntent("android.intent.action.PICK", "image/*")
        activity.startActivityForResult(galleryIntent, activity.galleryRequestCode)
    }

    override fun onCameraSelected() {
        val cameraIntent = Intent("android.media.action.IMAGE_CAPTURE")
        // Throws if external cache storage is unavailable, because of the !! on externalCacheDir.
        val cameraDir = activity.externalCacheDir!!
        val cameraPath = "${cameraDir.absolutePath}/${System.currentTimeMillis()}.png"
        // The file is stored on the activity before launch so the result handler can find the
        // photo; its name is the current time in milliseconds.
        activity.cameraFile = File(cameraPath)
        // The authority must match a provider declared as package name plus ".provider", or
        // getUriForFile throws.
        val authority = "${activity.packageName}.provider"
        val photoUri = FileProvider.getUriForFile(activity, authority, activity.cameraFile!!)
        cameraIntent.putExtra("output", photoUri)
        activity.startActivityForResult(cameraIntent, activity.cameraRequestCode)
    }
}
