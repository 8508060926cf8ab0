package app.main.core.activities

import android.view.View
import app.billing.SortTemplateRepo
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.CategoryPosterListActivity
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

/**
 * Once the ID token is ready, loads one page of the category's posters (the status category id is
 * a template sub-category, as in the current version's "view all"), appends them to the grid and
 * hides the loader. A failed token request or a missing category id loads nothing.
 */
class PosterPageCompleteListener(
    private val activity: CategoryPosterListActivity,
    private val page: Int
) : OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        if (!task.isSuccessful) return
        val categoryId = activity.categoryId ?: return
        SortTemplateRepo.getSortedTemplates(categoryId, page, false, false, null, null,
            object : ApiCallback<SuperResponse<PaginatedResponse<SortTemplateModel>>>() {
                override fun onSuccess(data: SuperResponse<PaginatedResponse<SortTemplateModel>>?) {
                    activity.findViewById<View>(R.id.loader).visibility = View.GONE
                    val posters = data?.response?.data ?: return
                    activity.posterItems.addAll(posters)
                    activity.posterAdapter?.notifyDataSetChanged()
                }

                override fun validationError(validationErrorResponse: Map<*, *>) {
                    activity.findViewById<View>(R.id.loader).visibility = View.GONE
                }

                override fun showErrorMessage(errorMessage: String) {
                    activity.findViewById<View>(R.id.loader).visibility = View.GONE
                }
            })
    }
}
