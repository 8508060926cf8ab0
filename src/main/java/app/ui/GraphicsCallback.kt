/*
 * Each reply hides the loading animation once the fragment has a context. Only a success whose
 * isStatus is true passes the items to the static populateList, and a null list is replaced by an
 * empty one.
 */
package app.ui

import android.view.View
import app.network.ApiCallback
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GraphicsDetails
import com.alvovan.adbanao.model.SuperResponse

/** Reply to the graphics of one category (GraphicsTokenListener): fills the fragment's grid. */
class GraphicsCallback(private val fragment: BackgroundSelectFragment2) :
    ApiCallback<SuperResponse<List<GraphicsDetails>>>() {
    override fun onSuccess(result: SuperResponse<List<GraphicsDetails>>?) {
        // A detached fragment has no views to fill.
        fragment.context ?: return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        // A false or null isStatus leaves the grid as it was, with the loader already hidden.
        if (result?.isStatus == true) {
            BackgroundSelectFragment2.populateList(fragment, result.response ?: emptyList())
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        // Errors only stop the loader; the grid is left unchanged and no message is shown.
        fragment.context ?: return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.context ?: return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
    }
}
