/*
 * Handles a sticker delete reply for AdminWhatsappStickerActivity. After a non-null success it
 * shows a confirmation snackbar and empties and redraws the sticker list. It then reloads page 1
 * using the activity's current activate value, so the same filter stays in force. Failures only
 * hide the loading animation.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class StickerDeleteCallback(
    private val activity: AdminWhatsappStickerActivity
) : ApiCallback<SuperResponse<String>>() {

    override fun onSuccess(response: SuperResponse<String>?) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        if (response != null) {
            showSnackbar(
                activity.findViewById<RelativeLayout>(R.id.frameRelative),
                "Sticker deleted successfully"
            )
            // Clearing and redrawing before reloading page 1 with activate keeps stale
            // stickers from showing.
            activity.templates.clear()
            activity.adapter?.notifyDataSetChanged()
            // Passing activity.activate reloads with the filter already chosen, not a default.
            activity.loadPage(1, activity.activate)
        }
    }

    /**
     * Only the loader is hidden; the sticker list stays as it was.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }
}
