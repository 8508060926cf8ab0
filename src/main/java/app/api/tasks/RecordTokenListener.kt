package app.api.tasks

import app.network.ApiCallback
import app.network.ApiClient
import com.alvovan.adbanao.model.SuperResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

/**
 * Counts a view of the advertisement with this id once the ID token is ready; the reply is not
 * used.
 */
class RecordTokenListener(private val id: String) : OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        val token = if (task.isSuccessful) task.result?.token else null
        if (task.isSuccessful && token != null) {
            ApiClient.getApiService().getAdvertisementCount(token, id)
                .enqueue(object : ApiCallback<SuperResponse<String?>>() {
                    override fun onSuccess(data: SuperResponse<String?>?) {}
                    override fun validationError(validationErrorResponse: Map<*, *>) {}
                    override fun showErrorMessage(errorMessage: String) {}
                })
        }
    }
}
