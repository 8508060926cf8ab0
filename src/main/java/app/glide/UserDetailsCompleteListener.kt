/*
 * Chains a Firebase ID-token task into a card-details request, and that request's reply into an
 * activity start. The card id, calling activity, business details and source string are held from
 * construction until the reply arrives.
 */
package app.glide

import android.app.Activity
import android.content.Intent
import app.network.ApiCallback
import app.network.ApiClient
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails
import com.alvovan.adbanao.neev.model.NeevEvriTia
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

/**
 * With a fresh ID token, loads card cardId and opens its details screen with the user's business
 * details and the source ("from", e.g. "free_trial"). A failed token task or reply opens nothing.
 */
class UserDetailsCompleteListener(
    private val cardId: String,
    private val activity: Activity,
    private val businessInfo: NeevDBCUserDetails,
    private val from: String
) : OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        if (!task.isSuccessful) return
        // A successful task with no token stops here silently.
        val token = task.result?.token ?: return
        // If the service call returns null, nothing is enqueued and no callback follows.
        ApiClient.getCardApiService().getCardDetails(token, cardId)
            ?.enqueue(object : ApiCallback<SuperResponse<NeevEvriTia>>() {
                override fun onSuccess(data: SuperResponse<NeevEvriTia>?) {
                    val intent = Intent(activity, NeevEvriTiaDetailsActivity::class.java)
                    // When the reply or its response is missing, this extra is put with a null
                    // value.
                    intent.putExtra("digi_card", data?.response)
                    intent.putExtra("DigitalBusinessCardDetails", businessInfo)
                    intent.putExtra("from", from)
                    activity.startActivity(intent)
                }

                // Validation and other errors are dropped without any message to the user.
                override fun validationError(validationErrorResponse: Map<*, *>) {}

                override fun showErrorMessage(errorMessage: String) {}
            })
    }
}
