/*
 * Reacts to a finished story export. It logs one analytics event chosen by where the story came
 * from, then either saves the file to the gallery or hands it to the share flow. Finally it
 * restores the story UI by hiding the progress animation, resuming the stories progress bar and
 * refreshing the auth token. The flag passed to onComplete separates video from image output and
 * decides both the MIME type and the save path. The progress and error callbacks do nothing.
 */
package app.ui

import android.media.MediaScannerConnection
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.birthday.model.BirthdayCustomer
import app.glide.logStatusShareDownload
import app.video.task.OutputFileGenerator
import app.video.task.OutputFileGenerator.ShareProgressCallback
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import jp.shts.android.storiesprogressview.StoriesProgressView

class DownloadResultListener(private val storyFragment: StoryFragment) : ShareProgressCallback {

    override fun onComplete(file: File, b: Boolean) {
        // Returns early when the fragment is detached, since the later getString and requireView
        // calls need an attached fragment.
        if (storyFragment.context == null)
            return

        // Event priority is: a birthday customer argument first, then auto-created ads, and only
        // otherwise the template share/download log. The last two branches need template3 to be
        // non-null.
        if (storyFragment.arguments?.getParcelable<BirthdayCustomer>("customer") != null) {
            val firebaseAnalytics =
                storyFragment.activity?.applicationContext?.let { FirebaseAnalytics.getInstance(it) }
            val bundle = Bundle()
            firebaseAnalytics?.logEvent("download_auto_birthday_post", bundle)
        } else if (storyFragment.isAutoCreate) {
            val firebaseAnalytics =
                storyFragment.activity?.applicationContext?.let { FirebaseAnalytics.getInstance(it) }
            val bundle = Bundle()
            bundle.putString("auto_ad_name", storyFragment.template3!!.templateName)
            firebaseAnalytics?.logEvent("auto_ad_download", bundle)
        } else {
            logStatusShareDownload(
                storyFragment.activity?.applicationContext, storyFragment.template3!!
            )
        }

        // Download is detected by comparing shareOption with the localized download label, so any
        // other value is treated as a share target.
        if (storyFragment.shareOption == storyFragment.getString(R.string.download)) {
            if (b) {
                Toast.makeText(
                    storyFragment.context, "Video save to gallery", Toast.LENGTH_LONG
                ).show()
                val path = file.path
                val name = file.name
                StoryFragment.saveVideoToGallery(storyFragment, path, name)
            } else {
                // Images are registered with the media scanner as JPEG so they appear in the
                // gallery, while videos go through saveVideoToGallery instead.
                MediaScannerConnection.scanFile(
                    storyFragment.context,
                    arrayOf(file.path),
                    arrayOf("image/jpeg"),
                    null
                )
                Toast.makeText(
                    storyFragment.context, storyFragment.getString(R.string.image_save_to_gallery),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            var contactNumber: String? =
                storyFragment.arguments?.getParcelable<BirthdayCustomer>("customer")?.contactNumber
            Log.d(
                "share_message",
                "acsdfsd " + storyFragment.arguments?.getParcelable<BirthdayCustomer>("customer")?.contactNumber
            )
            // A 10-digit customer number gets a 91 prefix, so 9876543210 becomes 919876543210. A
            // number of any other length passes through unchanged, and with no customer the value
            // stays null.
            if (storyFragment.arguments?.getParcelable<BirthdayCustomer>("customer")?.contactNumber != null && storyFragment.arguments?.getParcelable<BirthdayCustomer>(
                    "customer"
                )?.contactNumber?.length == 10
            ) {
                contactNumber = "91" + storyFragment.arguments?.getParcelable<BirthdayCustomer>(
                    "customer"
                )?.contactNumber
            }
            Log.d("share_message", "acsdfsd " + contactNumber)
            // The customer's share message becomes the caption and the contact number goes in as
            // copyStr. is_crm_user defaults to false when arguments are missing.
            OutputFileGenerator.sharePackageFile(
                storyFragment.context, file, if (b) "video/*" else "image/*",
                storyFragment.shareOption,
                storyFragment.template3!!,
                storyFragment.arguments?.getBoolean("is_crm_user") ?: false,
                caption = storyFragment.arguments?.getParcelable<BirthdayCustomer>("customer")
                    ?.shareMessage,
                copyStr = contactNumber
            )
        }
        storyFragment.requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.progressBar).visibility =
            View.GONE
        storyFragment.showSwipeTooltip()
        storyFragment.requireView().findViewById<StoriesProgressView>(com.alvovan.adbanao.R.id.storiesProgressView)
            .resume()
        if (storyFragment.template3!!.effect == null) {
            storyFragment.requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.effectImageView).visibility =
                View.GONE
        }
        StoryFragment.refreshAuthToken(storyFragment, storyFragment.template3)
    }

    override fun hideProgress() {
    }

    override fun showProgress() {
    }

    override fun onError() {

    }
}
