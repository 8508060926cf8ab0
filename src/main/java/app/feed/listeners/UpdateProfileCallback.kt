/*
 * Fills the profile edit screen with the stored designer profile. On success the loader is hidden.
 * If the list has at least one entry, the first DesignerProfile replaces the logo placeholder with
 * the profile image view and loads picUrl through Glide with progress and error drawables. It also
 * puts the name into the name field. Errors hide the loader and show a try-again snackbar.
 */
package app.feed.listeners

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.feed.model.DesignerProfile
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.feed.UpdateMyProfileActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText

class UpdateProfileCallback(private val activity: UpdateMyProfileActivity) : ApiCallback<SuperResponse<List<DesignerProfile>>>() {

    override fun onSuccess(response: SuperResponse<List<DesignerProfile>>?) {
        activity.findViewById<LottieAnimationView>(R.id.loader_update_feed).visibility = View.GONE
        val data = response?.response as List<*>?
        if (data.isNullOrEmpty()) return

        activity.findViewById<LinearLayout>(R.id.logoPlaceholderImageView).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.img_profile_pic).visibility = View.VISIBLE
        // Only the first entry is used; any others are ignored.
        val designerProfile = data[0] as DesignerProfile
        // Reset so that a path picked earlier is not left set once the server's picture is shown.
        activity.selectedImagePath = null

        Glide.with(activity)
            .load(designerProfile.picUrl)
            .placeholder(com.adbanao.R.drawable.progress_amimation)
            .error(com.adbanao.R.drawable.ic_error)
            .into(activity.findViewById<ImageView>(R.id.img_profile_pic))
        activity.findViewById<TextInputEditText>(R.id.txt_name).setText(designerProfile.name)
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loader_update_feed).visibility = View.GONE
        showSnackbar(activity.findViewById<ConstraintLayout>(R.id.rootView), activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loader_update_feed).visibility = View.GONE
        showSnackbar(activity.findViewById<ConstraintLayout>(R.id.rootView), activity.getString(com.adbanao.R.string.try_again))
    }
}
