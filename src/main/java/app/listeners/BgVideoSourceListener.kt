/*
 * Handles the image source dialog's choices when the EditActivity background is a video. The
 * gallery choice opens ImageGeneratorActivity with background_image 1 and type Video. The other
 * choice asks the system for a video pick, falling back to the TedImagePicker builder limited to
 * videos, whose selection goes to VideoPickFallbackCallback.
 */
package app.listeners

import android.content.Intent

import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity
import app.ui.dialog.ImageSourceDialog
import gun0912.tedimagepicker.builder.TedImagePicker.Builder
import gun0912.tedimagepicker.builder.type.MediaType
import java.lang.ref.WeakReference

class BgVideoSourceListener(private val activity: EditActivity) : ImageSourceDialog.ImageSourceListener {
    override fun onGalleryClick() {
        val intent = Intent(activity, ImageGeneratorActivity::class.java)
        intent.putExtra("background_image", 1)
        intent.putExtra("type", "Video")
        activity.startActivityForResult(intent, activity.videoGeneratorRequestCode)
    }

    override fun onPexelsClick() {
        try {
            val intent = Intent(Intent.ACTION_PICK).apply {
                type = "video/*"
            }
            // The catch takes any Exception, not only a missing handler for ACTION_PICK, so any
            // failure to start this pick opens the fallback picker.
            activity.startActivityForResult(intent, activity.pickVideoRequestCode)
        } catch (ex: Exception) {
            // No activity handles the pick intent; fall back to the bundled picker
            val imagePicker = Builder(WeakReference(activity))
            imagePicker.mediaType(MediaType.VIDEO)
            imagePicker.start(VideoPickFallbackCallback(activity))
        }
    }
}
