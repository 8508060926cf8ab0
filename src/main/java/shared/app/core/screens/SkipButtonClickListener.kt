package shared.app.core.screens

import android.view.View
import com.alvovan.adbanao.activities.UploadBusinessBrandDetailsActivity

/**
 * Skips the images: the details are submitted as filled in, without uploading a logo or an extra
 * element.
 */
class SkipButtonClickListener(private val activity: UploadBusinessBrandDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        submitWithoutImages(activity)
    }
}
