package app.listeners

import android.content.Intent
import app.ui.dialog.ImageSourceDialog
import app.util2.AppUtils
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity

class ImageSourcePickerListener(
    private val activity: EditActivity
) : ImageSourceDialog.ImageSourceListener {

    override fun onGalleryClick() {
        val intent = Intent(activity, ImageGeneratorActivity::class.java)
        intent.putExtra("background_image", 1)
        // The request code tells the activity which screen the result came from.
        activity.startActivityForResult(intent, activity.imageGeneratorRequestCode)
    }

    override fun onPexelsClick() {
        // The result returns under galleryRequestCode as an image picked by the user.
        activity.startActivityForResult(
            AppUtils.newSendIntent(Intent.ACTION_PICK, "image/*"),
            activity.galleryRequestCode
        )
    }
}
