/*
 * Completes the brand details sign-up in two steps. BrandDetailsTokenListener waits for the ID
 * token, then sends it with the screen's fields to registerMobileUser, and BrandDetailsCallback
 * handles the reply. Every failure path goes through showFailure, which hides the screen's loader
 * and shows a snackbar. On success the user is saved and the task is replaced with the dashboard.
 */
package shared.app.core.screens

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.network.ApiClient
import app.util.saveString
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.activities.UploadBusinessBrandDetailsActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import com.google.gson.Gson

/**
 * Once the ID token is ready, registers the user with the brand details.
 */
class BrandDetailsTokenListener(
    private val params: HashMap<String, String?>,
    private val activity: UploadBusinessBrandDetailsActivity
) : OnCompleteListener<GetTokenResult> {

    override fun onComplete(task: Task<GetTokenResult>) {
        // A failed task and a successful task without a token both take the failure path.
        val token = if (task.isSuccessful) task.result?.token else null
        if (token != null) {
            // Null values are sent as JSON nulls, as the screen built them.
            @Suppress("UNCHECKED_CAST")
            ApiClient.getApiService().registerMobileUser(token, params as Map<String, String>)
                .enqueue(BrandDetailsCallback(activity))
        } else {
            showFailure(activity, activity.getString(R.string.try_again))
        }
    }
}

/**
 * On success stores the returned user data and opens the dashboard as the only screen.
 */
internal class BrandDetailsCallback(
    private val activity: UploadBusinessBrandDetailsActivity
) : ApiCallback<SuperResponse<UploadBrandDetailsModel>>() {

    override fun onSuccess(data: SuperResponse<UploadBrandDetailsModel>?) {
        val user = data?.response
        // A false or missing status and a missing user both count as failure; the server's message
        // is shown when one is present.
        if (data?.isStatus != true || user == null) {
            showFailure(activity, data?.message ?: activity.getString(R.string.try_again))
            return
        }
        activity.findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.GONE
        // The whole user object is stored as JSON under "UserData".
        saveString("UserData", Gson().toJson(user))
        // Kept when the reply has no profile type.
        user.profile_type?.let { saveString("ProfileType", it) }
        val intent = Intent(activity, DashboardActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing Back on the
        // dashboard does not return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * The error text is discarded, and the user sees the generic retry message.
     */
    override fun showErrorMessage(errorMessage: String) {
        showFailure(activity, activity.getString(R.string.try_again))
    }

    /**
     * Validation errors are likewise reduced to the retry message.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        showFailure(activity, activity.getString(R.string.try_again))
    }
}

/**
 * Shared by the token listener and the reply callback.
 */
private fun showFailure(activity: UploadBusinessBrandDetailsActivity, message: String) {
    activity.findViewById<RelativeLayout>(R.id.rl_loader_uploadBusiness).visibility = View.GONE
    showSnackbar(activity.findViewById<RelativeLayout>(R.id.rl_main_uploadBusiness), message)
}
