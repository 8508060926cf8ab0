/*
 * Routes the image source dialog's two choices for an EditActivity background photo: the gallery
 * choice opens ImageGeneratorActivity with background_image set to 1, and the other choice
 * launches a system pick for images, each returning under its own activity request code.
 */
package app.listeners

import android.content.Intent

import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity
import app.ui.dialog.ImageSourceDialog
import app.util2.AppUtils

class BgPhotoSourceListener(private val activity: EditActivity) : ImageSourceDialog.ImageSourceListener {
    override fun onGalleryClick() {
        val intent = Intent(activity, ImageGeneratorActivity::class.java)
        intent.putExtra("background_image", 1)
        activity.startActivityForResult(intent, activity.imageGeneratorRequestCode)
    }

    override fun onPexelsClick() {
        val pickPhoto = AppUtils.newSendIntent("android.intent.action.PICK", "image/*")
        activity.startActivityForResult(pickPhoto, activity.pickImageRequestCode)
    }
}
