/*
 * Opens the bottom sheet for the extra element's image. The listener carries that slot's request
 * codes, so a picked or captured image comes back under them.
 */
package shared.app.core.screens

import android.view.View
import app.util.BottomOptionDialog
import com.alvovan.adbanao.activities.UploadBusinessBrandDetailsActivity

/**
 * Opens the image source sheet for the extra element.
 */
class ExtraElementClickListener(private val activity: UploadBusinessBrandDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val dialog = BottomOptionDialog.newInstance(false, false)
        dialog.listener = BrandImageOptionListener(activity, activity.cameraExtraRequest, activity.galleryExtraRequest)
        // The tag identifies this sheet in the fragment manager.
        dialog.show(activity.supportFragmentManager, "extra_element")
    }
}
