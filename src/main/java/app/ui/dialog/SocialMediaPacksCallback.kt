/*
 * Handles the result of the social media packs request for a SocialMediaPacksDialog. A successful
 * payload goes to showPacks, which fills the grid and hides the loader. Any exception while
 * reading the result hides the Lottie loader and then reuses showErrorMessage. Errors therefore
 * end the same way in every path: rl_loader_uploadBusiness is hidden and a try-again snackbar
 * appears on rl_main_uploadBusiness. Each path first checks that the fragment still has a context
 * or a view.
 */
package app.ui.dialog

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.showSnackbar
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SocialMediaPacks
import com.alvovan.adbanao.model.SuperResponse

class SocialMediaPacksCallback(private val fragment: SocialMediaPacksDialog): ApiCallback<SuperResponse<List<SocialMediaPacks>>>() {
    override fun onSuccess(result: SuperResponse<List<SocialMediaPacks>>?) {
        val response: SuperResponse<*>? = result as SuperResponse<*>?
        try {
            // Skipped when the fragment is detached, so showPacks never runs without a context.
            fragment.context?.let { context ->
                val packIcons = response!!.response as List<*>?

                fragment.showPacks(response.response!! as List<SocialMediaPacks>)
            }
        }catch (e: Exception){
            // A null response or payload throws inside the try and is handled here like an
            // error, so the loader is hidden and a try-again snackbar is shown.
            e.printStackTrace()
            fragment.view?.let {
                it.findViewById<LottieAnimationView>(R.id.lottie_loader).visibility = View.GONE
                showErrorMessage(e.message ?: "")
            }
        }
    }

    /**
     * Validation errors take the same path as other errors: the map is not read, and the user only
     * sees the try-again snackbar.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.context?.let {
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.GONE
            val root = fragment.requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness)
            root.showSnackbar(fragment.getString(com.adbanao.R.string.try_again))
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        fragment.context?.let {
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.GONE
            val root = fragment.requireView().findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness)
            root.showSnackbar(fragment.getString(com.adbanao.R.string.try_again))
        }
    }

}
