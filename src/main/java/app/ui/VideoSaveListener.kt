/*
 * Finishes a StoryFragment share or download once OutputFileGenerator has produced the output
 * file. While the fragment still has a context, it hides the progress animation, shows the swipe
 * tooltip, resumes the stories progress bar and logs an analytics event. It then either saves the
 * file to the gallery or shares it, and finally calls StoryFragment.refreshAuthToken. The progress
 * and error callbacks do nothing, so all visible feedback comes from onComplete.
 */
package app.ui

import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.video.task.OutputFileGenerator
import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import jp.shts.android.storiesprogressview.StoriesProgressView
import app.glide.logStatusShareDownload

class VideoSaveListener(private val fragment: StoryFragment) : OutputFileGenerator.ShareProgressCallback {
    override fun showProgress() {
    }

    override fun onComplete(file: File, isVideo: Boolean) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.progressBar).visibility = View.GONE
            fragment.showSwipeTooltip()
            fragment.requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView).resume()
            // The effect overlay image is hidden only for templates without an effect; template3
            // must be non-null here or the !! throws.
            if (fragment.template3!!.effect == null) {
                fragment.requireView().findViewById<ImageView>(R.id.effectImageView).visibility = View.GONE
            }
            // Auto-created ads log "auto_ad_download" with the template name; all other templates
            // go through logStatusShareDownload.
            if (fragment.isAutoCreate) {
                val context = fragment.activity?.applicationContext
                val template = fragment.template3!!
                val firebaseAnalytics = context?.let { FirebaseAnalytics.getInstance(it) }
                val bundle = Bundle()
                bundle.putString("auto_ad_name", template.templateName)
                firebaseAnalytics?.logEvent("auto_ad_download", bundle)
            } else {
                logStatusShareDownload(fragment.activity?.applicationContext, fragment.template3!!)
            }
            // Saving versus sharing is decided by comparing shareOption with the localized
            // "download" string, so only that exact text leads to a save.
            if (fragment.shareOption == fragment.getString(com.adbanao.R.string.download)) {
                if (isVideo) {
                    Toast.makeText(fragment.context, "Video save to gallery", Toast.LENGTH_LONG).show()
                    // Videos are saved through StoryFragment.saveVideoToGallery; images are only
                    // handed to the media scanner as JPEG so that they show up in the gallery.
                    StoryFragment.saveVideoToGallery(fragment, file.path, file.name)
                } else {
                    MediaScannerConnection.scanFile(
                        fragment.context, arrayOf(file.path),
                        arrayOf("image/jpeg"), null
                    )
                    Toast.makeText(
                        fragment.context,
                        fragment.getString(com.adbanao.R.string.image_save_to_gallery)
                        , Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                // Any other shareOption is passed on as the share target, with the MIME type
                // chosen by isVideo and the "is_crm_user" argument defaulting to false.
                OutputFileGenerator.sharePackageFile(
                    fragment.context, file, if (isVideo) "video/*" else "image/*",
                    fragment.shareOption, fragment.template3!!, fragment.arguments?.getBoolean("is_crm_user")
                        ?: false
                )
            }

            // Runs after both the save path and the share path.
            StoryFragment.refreshAuthToken(fragment, fragment.template3)
        }
    }

    override fun onError() {
    }

    override fun hideProgress() {
    }
}
