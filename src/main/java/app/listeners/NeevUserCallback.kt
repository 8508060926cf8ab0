/*
 * Stores the Neev user data returned to the dashboard. The user id goes into the app-name shared
 * preferences under neev_user_id, and the whole object is serialized with Gson and saved under
 * NeevUserData. Any exception thrown along the way prints its stack trace and logs the user out.
 * Validation and error callbacks do nothing.
 */
package app.listeners

import android.content.Context
import app.network.ApiCallback
import app.util.saveString
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.model.NeevUserData
import com.adbanao.R
import com.google.gson.Gson

class NeevUserCallback(private val activity: DashboardActivity) : ApiCallback<SuperResponse<NeevUserData>>() {

    override fun onSuccess(response: SuperResponse<NeevUserData>?) {
        val superResponse = response as SuperResponse<NeevUserData>?

        try {
            // Parse user data from the response
            val userData = superResponse?.response as NeevUserData?
            val userId = userData?.id

            // Save user ID to SharedPreferences
            val editor = AppController.getInstance()
                .appContext
                .getSharedPreferences(
                    AppController.getInstance().appContext.getString(R.string.app_name),
                    Context.MODE_PRIVATE
                ).edit()
            // A null response or missing id removes the key, since putString with a null value
            // acts as a removal.
            editor.putString("neev_user_id", userId)
            editor.apply()
            editor.commit()

            // Save full user data as a JSON string
            saveString(
                "NeevUserData",
                Gson().toJson(superResponse?.response as NeevUserData?)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Logout happens only on a thrown exception, not on a null response.
            activity.logout()
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }

    override fun showErrorMessage(errorMessage: String) {
    }
}
