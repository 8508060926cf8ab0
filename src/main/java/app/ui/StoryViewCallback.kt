/*
 * Handles the subcategory API result for StoryFragment. All three outcomes resume the stories
 * progress view. Success with a non-null response also reveals the list and the bottom gradient,
 * then binds a horizontal SubCategoryGridAdapter. Each callback first checks that the fragment
 * still has a context and wraps its view work in try/catch. A detached fragment is skipped, and a
 * destroyed view only prints a stack trace instead of crashing.
 */
package app.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SuperResponse
import jp.shts.android.storiesprogressview.StoriesProgressView
import app.ui.adapter.SubCategoryGridAdapter

class StoryViewCallback(
    private val storyViewFragment: StoryFragment,
) : ApiCallback<SuperResponse<ArrayList<GetSubCategoryModel>>>() {
    override fun showErrorMessage(errorMessage: String) {
        // A null context means the fragment is detached, so no UI is touched.
        if (storyViewFragment.context != null) {
            // requireView throws IllegalStateException after the view is destroyed. The catch
            // prints it and moves on.
            try {
                storyViewFragment.requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)
                    .resume()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onSuccess(result: SuperResponse<ArrayList<GetSubCategoryModel>>?) {
        // Either the whole result or its response field may be null, and both cases are handled by
        // the safe calls below.
        val response = result?.response
        if (storyViewFragment.context != null) {
            try {
                // The progress view resumes before the list is shown, and it also resumes when the
                // response is null.
                storyViewFragment.requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)
                    .resume()

                (response as ArrayList<*>?)?.let { list ->
                    storyViewFragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility =
                        View.VISIBLE
                    storyViewFragment.requireView()
                        .findViewById<RelativeLayout>(R.id.gradientBottomView).visibility =
                        View.VISIBLE
                    storyViewFragment.requireView()
                        .findViewById<RecyclerView>(R.id.recyclerView).apply {
                        // A new horizontal layout manager and adapter are set on every success,
                        // replacing whatever was bound before.
                        this.layoutManager =
                            LinearLayoutManager(storyViewFragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        this.adapter =
                            SubCategoryGridAdapter(list as ArrayList<GetSubCategoryModel>, true, null)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Validation errors are handled the same way as plain errors: only the progress view resumes.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (storyViewFragment.context != null) {
            try {
                storyViewFragment.requireView().findViewById<StoriesProgressView>(R.id.storiesProgressView)
                    .resume()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
