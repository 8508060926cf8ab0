package app.api.tasks

import app.birthday.model.BirthdayCustomer
import app.network.ApiClient
import app.util.getStringValue
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

/**
 * Once the ID token is ready, loads the user's customers with a birthday or anniversary today and
 * hands a non-empty list to callback.
 */
class BrandUserTokenListener(
    private val callback: (List<BirthdayCustomer>) -> Unit
) : OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        val token = if (task.isSuccessful) task.result?.token else null
        if (task.isSuccessful && token != null) {
            ApiClient.getApiService().getCustomerEventsByDate(token, getStringValue("UserId"))
                .enqueue(ListResultCallback(callback))
        }
    }
}
