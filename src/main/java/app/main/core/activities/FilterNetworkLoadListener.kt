/*
 * Fills the filter screen's language chips from the backend once a Firebase ID token is ready. The
 * token goes to getLanguageList, and each returned language becomes one label in a new
 * FilterAdapter. ApplyFilterClickListener reads activity.languageAdapter, so until this reply
 * arrives the applied language is null.
 */
package app.main.core.activities

import androidx.recyclerview.widget.RecyclerView
import app.main.core.adapters.FilterAdapter
import app.network.ApiCallback
import app.network.ApiClient
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.FilterActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TemplateLanguage
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

/**
 * Once the ID token is ready, loads the template languages into activity.languageAdapter and the
 * language chips. A failed token request loads nothing.
 */
class FilterNetworkLoadListener(private val activity: FilterActivity) : OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        // A failed token task sends no request, so the chips stay empty.
        if (!task.isSuccessful) return
        // A null result or null token also ends here without a request.
        val token = task.result?.token ?: return
        ApiClient.getApiService().getLanguageList(token).enqueue(object : ApiCallback<SuperResponse<List<TemplateLanguage>>>() {
            override fun onSuccess(data: SuperResponse<List<TemplateLanguage>>?) {
                // Null data or a null response returns before the field is touched, so any earlier
                // adapter stays in place.
                val languages = data?.response?.map { it.getLanguage() } ?: return
                // The field is set first and that same instance is then bound, so the chip the
                // user taps is the one ApplyFilterClickListener reads.
                activity.languageAdapter = FilterAdapter(languages)
                activity.findViewById<RecyclerView>(R.id.languageRecyclerView).adapter = activity.languageAdapter
            }

            // Errors change nothing on screen; this listener shows no loader to hide.
            override fun validationError(validationErrorResponse: Map<*, *>) {
            }

            override fun showErrorMessage(errorMessage: String) {
            }
        })
    }
}
