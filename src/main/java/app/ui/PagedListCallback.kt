/*
 * Handles one page of shapes for FrameSelectFragment2. Each reply hides the loading animation. A
 * list in the reply is handed to setShapes and also sets maxPage, which tells the fragment whether
 * a further page may exist. Errors and validation failures show a retry toast, but only while the
 * fragment has both a context and a view.
 */
package app.ui

import android.view.View
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.ShapeEffectModel as Shape
import com.airbnb.lottie.LottieAnimationView

class PagedListCallback(private val fragment: FrameSelectFragment2, private val page: Int) : ApiCallback<SuperResponse<List<Shape>>>() {
    override fun onSuccess(superResponse: SuperResponse<List<Shape>>?) {
        if (fragment.context != null) {
            try {
                //Remove loading item
                fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
                if (superResponse != null) {
                    val userCategoryModels = superResponse.response
                    if (userCategoryModels != null) {
                        // With 16 or more items, maxPage moves one past this page; otherwise it
                        // stays at this page. For example, page 3 with 16 items gives 4, and page
                        // 3 with 10 items gives 3.
                        fragment.maxPage = if (userCategoryModels.size >= 16) page + 1 else page
                        fragment.setShapes(userCategoryModels)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context == null || fragment.view == null) return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        Toast.makeText(fragment.context, fragment.getString(com.adbanao.R.string.try_again), Toast.LENGTH_LONG).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context == null || fragment.view == null) return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
        Toast.makeText(fragment.context, fragment.getString(com.adbanao.R.string.try_again), Toast.LENGTH_LONG).show()
    }
}
