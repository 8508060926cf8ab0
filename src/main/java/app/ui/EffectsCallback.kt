/*
 * All three outcomes of the effects request hide the loading animation. Only a success also stores
 * the list in pendingEffects and passes it to showEffects along with the fragment's showDefault
 * flag.
 */
package app.ui

import android.view.View
import app.network.ApiCallback
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.Effect
import com.alvovan.adbanao.model.SuperResponse

/** Reply with the effects list: the loader stops and the list is shown; failures only stop the loader. */
class EffectsCallback(private val fragment: EffectsFragment) : ApiCallback<SuperResponse<List<Effect>>>() {

    override fun onSuccess(data: SuperResponse<List<Effect>>?) {
        // A reply that arrives after the view is destroyed is dropped, since requireView below
        // would otherwise throw.
        if (fragment.view == null) return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        // A null body or a null response becomes an empty list, so showEffects never receives null
        // from here.
        fragment.pendingEffects = ArrayList(data?.response ?: emptyList())
        fragment.showEffects(fragment.pendingEffects, fragment.showDefault)
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.view?.findViewById<LottieAnimationView>(R.id.loadingAnimation)?.visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: String) {
        fragment.view?.findViewById<LottieAnimationView>(R.id.loadingAnimation)?.visibility = View.GONE
    }
}
