/*
 * Appends each page of text-theme templates from the server to the fragment's list and tells its
 * adapter which rows are new. It also records the page count for later paging.
 */
package app.ui.dialog

import android.view.View
import app.network.ApiCallback
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse

/** Reply to one page of text themes (SubmitRatingCompleteListener): appends it to the fragment's list. */
class TextThemeTemplatesCallback(private val fragment: TextThemeFragment) :
    ApiCallback<SuperResponse<PaginatedResponse<GetTemplatesModel>?>>() {

    override fun onSuccess(result: SuperResponse<PaginatedResponse<GetTemplatesModel>?>?) {
        // Replies arriving after the fragment is detached are dropped.
        fragment.context ?: return
        // The loader is hidden before the null check, so an empty reply still stops it.
        fragment.view?.findViewById<LottieAnimationView>(R.id.loader)?.visibility = View.GONE
        val page = result?.response ?: return
        fragment.totalPages = page.lastPage
        // With 20 templates held and a page of 10, rows 20 to 29 are announced, so existing rows
        // are not rebound.
        val start = fragment.templates.size
        fragment.templates.addAll(page.data)
        fragment.adapter.notifyItemRangeInserted(start, page.data.size)
    }

    /**
     * Errors only stop the loader; the list keeps what it has.
     */
    override fun showErrorMessage(errorMessage: String) {
        fragment.context ?: return
        fragment.view?.findViewById<LottieAnimationView>(R.id.loader)?.visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.context ?: return
        fragment.view?.findViewById<LottieAnimationView>(R.id.loader)?.visibility = View.GONE
    }
}
