/*
 * Handles the result of a paginated template request for a TextThemeFragment. On success it stores
 * the last page number, hides the loader, appends the page's items to the fragment's templates and
 * refreshes its adapter. Both error paths hide the loader and show a try-again toast. Every path
 * first checks that the fragment still has a context, so a result that arrives after the fragment
 * has detached changes nothing.
 */
package app.ui.dialog

import android.view.View
import android.widget.Toast
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import app.network.ApiCallback
import com.alvovan.adbanao.model.GetTemplatesModel as CakeNowThemeModel

class PaginatedLoadCallback(private val fragment: TextThemeFragment) : ApiCallback<SuperResponse<PaginatedResponse<CakeNowThemeModel>>>() {
    override fun onSuccess(response: SuperResponse<PaginatedResponse<CakeNowThemeModel>>?) {
        // A null response or null payload leaves the fragment unchanged.
        try {
            if (fragment.context != null) {
                response?.response?.let {
                    // Every successful page overwrites totalPages with the server's lastPage.
                    // Items are appended rather than replaced, so each page adds to the ones
                    // before it.
                    fragment.totalPages = it.lastPage
                    fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility =
                        View.GONE
                    fragment.templates.addAll(it.data)
                    fragment.adapter?.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, including requireView throwing while the
            // context is still present, and the fragment is left as it was.
            e.printStackTrace()
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
            Toast.makeText(fragment.requireContext(), com.adbanao.R.string.try_again, Toast.LENGTH_LONG).show()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
            Toast.makeText(fragment.requireContext(), com.adbanao.R.string.try_again, Toast.LENGTH_LONG).show()
        }
    }
}
