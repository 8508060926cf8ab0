/*
 * All three outcomes return early while the fragment has no context and otherwise hide the loading
 * animation. Success hands the received list to setShapes, an error also shows a long toast, and a
 * validation failure stops after hiding the loader.
 */
package app.ui

import android.view.View
import android.widget.Toast
import app.network.ApiCallback
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.ShapeEffectModel
import com.alvovan.adbanao.model.SuperResponse

/** Reply to one page of cropper shapes (ShapeTokenCompleteListener): shown in the fragment's grid. */
class ShapeEffectsCallback(private val fragment: FrameSelectFragment2, private val page: Int) :
    ApiCallback<SuperResponse<List<ShapeEffectModel>>>() {
    override fun onSuccess(result: SuperResponse<List<ShapeEffectModel>>?) {
        // Replies arriving after the fragment is detached are dropped.
        fragment.context ?: return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        // A null result or null response list skips setShapes, so the grid keeps what it showed
        // before; an empty list is still passed on.
        result?.response?.let { fragment.setShapes(it) }
    }

    override fun showErrorMessage(errorMessage: String) {
        fragment.context ?: return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        // The toast text comes from the try_again string resource, not from errorMessage, which is
        // ignored.
        Toast.makeText(fragment.context, fragment.getString(com.adbanao.R.string.try_again), Toast.LENGTH_LONG).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.context ?: return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }
}
