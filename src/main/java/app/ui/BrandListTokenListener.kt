package app.ui

import app.network.ApiClient
import app.util.getStringValue
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

/**
 * With a fresh ID token, loads the signed-in user's brands into the fragment's brandInfoList
 * (used by the account switcher). A failed token task sends nothing.
 */
class BrandListTokenListener(private val fragment: UploadPoliticsBrandFragment) :
    OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        if (!task.isSuccessful) return
        val token = task.result?.token ?: return
        ApiClient.getApiService()
            .getBrandsByUser(token, mapOf("user_id" to getStringValue("UserId")))
            .enqueue(PoliticianBrandListCallback(fragment))
    }
}
