package app.listeners

import android.content.Intent
import app.ui.dialog.ImageSourceDialog
import app.util2.AppUtils
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity

internal class VideoPickerListener(
    private val activity: EditActivity
) : ImageSourceDialog.ImageSourceListener {

    /**
     * Opens the image generator in video mode. Its result arrives under imageGeneratorRequestCode.
     */
    override fun onGalleryClick() {
        val intent = Intent(activity, ImageGeneratorActivity::class.java)
        intent.putExtra("background_image", 1)
        intent.putExtra("type", "Video")
        activity.startActivityForResult(intent, activity.imageGeneratorRequestCode)
    }

    override fun onPexelsClick() {
        // Uses the system picker limited to video MIME types. Its result is told apart by
        // videoPickRequestCode.
        val pickIntent = AppUtils.newSendIntent(Intent.ACTION_PICK, "video/*")
        activity.startActivityForResult(pickIntent, activity.videoPickRequestCode)
    }
}
