/*
 * Turns the three choices of a bottom option dialog into image sources for the background-removal
 * activity, whose result handler gets GALLERY_REQUEST or CAMERA_REQUEST back. The camera path sets
 * activity.photoFile before launching, so the result handler must read the photo from that file.
 * Delete does nothing.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.util.BottomOptionDialog
import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import java.io.File

class BackgroundRemovalPickerListener(private val activity: BackgroundRemovalActivity) : BottomOptionDialog.OptionListener {

    override fun onGallerySelected() {
        val pickIntent = Intent(Intent.ACTION_PICK)
        pickIntent.type = "image/*"
        activity.startActivityForResult(pickIntent, activity.GALLERY_REQUEST)
    }

    override fun onCameraSelected() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFileName = "${activity.externalCacheDir!!.absolutePath}/${System.currentTimeMillis()}.png"
        activity.photoFile = File(photoFileName)
        // The authority must match a FileProvider declared as packageName plus ".provider", or
        // getUriForFile throws IllegalArgumentException.
        val fileProvider: Uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", activity.photoFile!!)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider)
        activity.startActivityForResult(cameraIntent, activity.CAMERA_REQUEST)
    }

    override fun onDeleteSelected() {
    }

}
