package shared.app.core.screens

import android.view.View
import android.widget.RelativeLayout
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.UploadBusinessBrandDetailsActivity

/**
 * Saves the brand details: picked images are uploaded first (extra element, then logo) and the
 * upload listener submits; with no image the details are submitted at once.
 */
class SaveButtonClickListener(private val activity: UploadBusinessBrandDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val extraElementFile = activity.extraElementFile
        val logoFile = activity.logoFile
        when {
            extraElementFile != null -> activity.uploadLogo(ExtraElementUploadListener.EXTRA_ELEMENT, extraElementFile)
            logoFile != null -> activity.uploadLogo(ExtraElementUploadListener.LOGO, logoFile)
            else -> submitWithoutImages(activity)
        }
    }
}

/**
 * Shows the loader and submits with no image URLs; offline, only a snackbar is shown.
 */
internal fun submitWithoutImages(activity: UploadBusinessBrandDetailsActivity) {
    if (isNetworkAvailable(activity)) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.VISIBLE
        activity.submitBrandDetails(null, null)
    } else {
        showSnackbar(activity.findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness), activity.getString(R.string.no_internet_error))
    }
}
