package shared.app.core.screens

import android.net.Uri
import android.view.View
import android.widget.RelativeLayout
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.UploadBusinessBrandDetailsActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Receives the download URL of an uploaded image. The extra element goes first: its URL is kept
 * in the screen's extraElement, then the logo is uploaded if one was picked. The logo's URL
 * finishes the chain by submitting the details.
 */
class ExtraElementUploadListener(
    private val activity: UploadBusinessBrandDetailsActivity,
    private val uploadType: String
) : OnCompleteListener<Uri> {

    companion object {
        const val LOGO = "logo"
        const val EXTRA_ELEMENT = "extra_element"
    }

    override fun onComplete(task: Task<Uri>) {
        if (task.isSuccessful) {
            val url = task.result.toString()
            if (uploadType == EXTRA_ELEMENT) {
                activity.extraElement = url
                val logoFile = activity.logoFile
                if (logoFile != null) activity.uploadLogo(LOGO, logoFile)
                else activity.submitBrandDetails(null, url)
            } else {
                activity.submitBrandDetails(url, null)
            }
        } else {
            // A failed upload stops the chain; nothing is submitted.
            activity.findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.GONE
            showSnackbar(activity.findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness), activity.getString(R.string.try_again))
        }
    }
}
