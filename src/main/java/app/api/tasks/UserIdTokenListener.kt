package app.api.tasks

import app.birthday.model.BirthdayCustomerTemplateData
import app.network.ApiClient
import app.util.getStringValue
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

/**
 * Once the ID token is ready, loads the user's birthday template settings and hands the first to
 * callback.
 */
class UserIdTokenListener(
    private val callback: (BirthdayCustomerTemplateData?) -> Unit
) : OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        val token = if (task.isSuccessful) task.result?.token else null
        if (task.isSuccessful && token != null) {
            ApiClient.getApiService().getCustomerTemplateDataByUserId(token, getStringValue("UserId"))
                .enqueue(FirstResultCallback(callback))
        }
    }
}
