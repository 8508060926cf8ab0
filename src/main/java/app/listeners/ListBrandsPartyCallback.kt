/*
 * Loads the parties for the brand listing screen and then chains a politicians request. On success
 * it replaces activity.parties with the returned items and reads the stored UserData JSON into an
 * UploadBrandDetailsModel. It then calls getPoliticians with the Firebase ID token from the given
 * task plus the user's id and profile type, and hands the reply to PoliticianListCallback. Any
 * exception in this sequence is printed, and the second request is then not sent. Error paths only
 * hide the loader.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.network.ApiClient
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ListBrandsActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.Party
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.android.gms.tasks.Task

class ListBrandsPartyCallback(
    private val activity: ListBrandsActivity,
    private val task: Task<com.google.firebase.auth.GetTokenResult>
) : ApiCallback<SuperResponse<List<Party>>>() {
    override fun onSuccess(result: SuperResponse<List<Party>>?) {
        val body = result as SuperResponse<List<Party>>?
        try {
            // Clearing first means the list ends up empty, not stale, when the reply has no
            // response.
            activity.parties.clear()
            body?.response?.let {
                activity.parties.addAll(it)
            }

            val json = getStringValue("UserData")
            // Primitives.wrap returns a non-primitive class unchanged, so cast only checks the
            // parsed object's type.
            val model = com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel::class.java)
                .cast(
                    com.google.gson.Gson().fromJson(
                        json,
                        UploadBrandDetailsModel::class.java
                    )
                )

            // task.result is read directly, so the token task must already be complete; otherwise
            // it throws and the catch below ends the call.
            ApiClient.getApiService().getPoliticians(
                task.result?.token!!,
                model.user_id!!,
                model.profile_type!!
            )
                .enqueue(PoliticianListCallback(activity))


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }
}
