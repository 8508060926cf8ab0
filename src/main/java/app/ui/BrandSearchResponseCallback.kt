/*
 * API callback for a social media icon request. On success it passes the returned icon list,
 * together with the caller's callback, to StoryFragment.loadSocialIcons. A validation error and an
 * error message both show the same try-again snackbar in the container view.
 */
package app.ui

import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SocialMediaPacks.Icon as SocialMediaModel
import com.alvovan.adbanao.model.SuperResponse

class BrandSearchResponseCallback(
    private val fragment: StoryFragment,
    private val onSuccessCallback: (String) -> Unit
) : ApiCallback<SuperResponse<List<SocialMediaModel>>>() {

    override fun onSuccess(superResponse: SuperResponse<List<SocialMediaModel>>?) {
        try {
            if (fragment.context != null) {
                // A null response or a null list does nothing, so onSuccessCallback is not reached
                // in those cases; a detached fragment is skipped as well.
                superResponse?.response?.let { socialMediaList ->
                    StoryFragment.loadSocialIcons(fragment, socialMediaList, onSuccessCallback)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The error details are discarded here and in showErrorMessage, so the user sees one message
     * for both kinds of failure.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        showSnackbar(
            fragment.requireView().findViewById<RelativeLayout>(R.id.containerView),
            fragment.getString(com.adbanao.R.string.try_again)
        )
    }

    override fun showErrorMessage(errorMessage: String) {
        showSnackbar(
            fragment.requireView().findViewById<RelativeLayout>(R.id.containerView),
            fragment.getString(com.adbanao.R.string.try_again)
        )
    }
}
