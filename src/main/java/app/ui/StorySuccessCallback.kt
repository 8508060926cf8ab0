/*
 * Fills the story screen's horizontal template list from a paginated template response. Every
 * outcome resumes the stories progress view when the fragment still has a context; a failed lookup
 * or cast is only printed. On success, the list and the bottom gradient become visible, and a
 * TemplatePosterAdapter gets the page's items with a row width derived from the screen width.
 */
package app.ui

import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.TemplatePosterAdapter
import com.alvovan.adbanao.R
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import jp.shts.android.storiesprogressview.StoriesProgressView
import com.alvovan.adbanao.model.SortTemplateModel

class StorySuccessCallback(val fragment: StoryFragment) : ApiCallback<SuperResponse<PaginatedResponse<SortTemplateModel>>>() {
    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context != null) {
            try {
                (fragment.requireView().findViewById<View>(R.id.storiesProgressView) as StoriesProgressView).resume()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onSuccess(superResponse: SuperResponse<PaginatedResponse<SortTemplateModel>>?) {
        if (fragment.context != null) {
            try {
                (fragment.requireView().findViewById<View>(R.id.storiesProgressView) as StoriesProgressView).resume()
                // A null body or null page leaves the list views untouched; only the progress view
                // has been resumed.
                if (superResponse != null && superResponse.response != null) {
                    val data = superResponse.response as PaginatedResponse<SortTemplateModel>
                    fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                    fragment.requireView().findViewById<RelativeLayout>(R.id.gradientBottomView).visibility = View.VISIBLE
                    val storyLayoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                    fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = storyLayoutManager
                    val displayMetrics = DisplayMetrics()
                    // If the activity, window manager or display is missing, the metrics keep a
                    // width of 0, so the row width below becomes minus the margin.
                    if (fragment.activity != null && fragment.activity!!.windowManager != null && fragment.activity!!.windowManager.defaultDisplay != null) {
                        fragment.activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
                    }
                    // The row width is the screen width minus the _18sdp dimension in pixels.
                    // Example: 1080 px minus 54 px gives 1026.0, which toInt makes 1026.
                    val storyWidthNew =
                        displayMetrics.widthPixels - fragment.resources.getDimension(com.adbanao.R.dimen._18sdp)
                    val context = fragment.requireContext()
                    // Only data.data, the items of this page, is shown. Each success installs a
                    // new adapter instead of adding to the old one.
                    val templatePosterAdapterNew = TemplatePosterAdapter(context, storyWidthNew.toInt(), data.data, false, false, false,
                        EmptyTemplateActionListener()
                    )
                    fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = templatePosterAdapterNew
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context != null) {
            try {
                (fragment.requireView().findViewById<View>(R.id.storiesProgressView) as StoriesProgressView).resume()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
