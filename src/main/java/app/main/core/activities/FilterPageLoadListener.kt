package app.main.core.activities

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.core.adapters.FilterAdapter
import app.network.ApiCallback
import app.network.ApiClient
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.FilterActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TemplateSize
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

/**
 * Once the ID token is ready, loads the template sizes into the size chips and hides the loading
 * animation. A failed token request loads nothing.
 */
class FilterPageLoadListener(private val activity: FilterActivity) : OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        if (!task.isSuccessful) return
        val token = task.result?.token ?: return
        ApiClient.getApiService().getAllTemplateSizes(token).enqueue(object : ApiCallback<SuperResponse<List<TemplateSize>>>() {
            override fun onSuccess(data: SuperResponse<List<TemplateSize>>?) {
                activity.findViewById<View>(R.id.loadingAnimation).visibility = View.GONE
                // A size without a name is listed by its type.
                val sizes = data?.response?.map { it.getName() ?: it.getType() } ?: return
                activity.findViewById<RecyclerView>(R.id.sizeRecyclerView).adapter = FilterAdapter(sizes)
            }

            override fun validationError(validationErrorResponse: Map<*, *>) {
                activity.findViewById<View>(R.id.loadingAnimation).visibility = View.GONE
            }

            override fun showErrorMessage(errorMessage: String) {
                activity.findViewById<View>(R.id.loadingAnimation).visibility = View.GONE
            }
        })
    }
}
