/*
 * Handles the effects list response for EffectsFragment. A success hides the loading animation,
 * appends the returned effects in shuffled order to pendingEffects and shows them. Both failure
 * paths hide the animation and show a long retry toast.
 */
package app.ui

import android.view.View
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

class ListResponseCallback(
    private val fragment: EffectsFragment
) : ApiCallback<SuperResponse<*>>() {

    override fun onSuccess(apiResponse: SuperResponse<*>?) {
        // A null context means the fragment is detached, so the response is dropped.
        if (fragment.context == null) return
        try {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
            apiResponse?.let {
                it.response?.let { rawResponse ->
                    fragment.pendingEffects.addAll(
                        (rawResponse as List<com.alvovan.adbanao.model.Effect>).shuffled()
                    )
                    fragment.showEffects(fragment.pendingEffects, true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        // The failure handler and the validation handler below do the same thing.
        if (fragment.context == null) return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        Toast.makeText(fragment.context, fragment.getString(com.adbanao.R.string.try_again), Toast.LENGTH_LONG)
            .show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context == null) return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        Toast.makeText(fragment.context, fragment.getString(com.adbanao.R.string.try_again), Toast.LENGTH_LONG)
            .show()
    }
}
