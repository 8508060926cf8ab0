/*
 * Handles the reply to saving the designer profile. Every outcome first hides the loader and
 * re-enables the update button, so the screen is usable again whatever the result. Success shows a
 * success snackbar only when the reply carries a non-null payload. Errors and validation failures
 * show a try-again snackbar.
 */
package app.feed.listeners

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.feed.UpdateMyProfileActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class UpdateProfileButtonCallback(private val activity: UpdateMyProfileActivity) : ApiCallback<SuperResponse<String>>() {
    override fun onSuccess(response: SuperResponse<String>?) {
        activity.findViewById<LottieAnimationView>(R.id.loader_update_feed).visibility = View.GONE
        activity.findViewById<TextView>(R.id.buttonUpdateProfile).isEnabled = true
        // A null reply or payload ends here, after the screen is restored, with no message.
        response?.response ?: return
        showSnackbar(activity.findViewById<ConstraintLayout>(R.id.rootView), activity.getString(com.adbanao.R.string.success_feed_profile_update))
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader_update_feed).visibility = View.GONE
        activity.findViewById<TextView>(R.id.buttonUpdateProfile).isEnabled = true
        showSnackbar(activity.findViewById<ConstraintLayout>(R.id.rootView), activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader_update_feed).visibility = View.GONE
        activity.findViewById<TextView>(R.id.buttonUpdateProfile).isEnabled = true
        showSnackbar(activity.findViewById<ConstraintLayout>(R.id.rootView), activity.getString(com.adbanao.R.string.try_again))
    }
}
