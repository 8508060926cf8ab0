/*
 * After a successful API call, adds the given brand name to the "followed_brand" string set in the
 * "app_language_pref" preferences.
 */
package app.listeners

import android.content.Context
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiCallback

class FollowedBrandSaver(private val brandName: String) : ApiCallback<SuperResponse<String?>>() {

    override fun onSuccess(result: SuperResponse<String?>?) {
        result as SuperResponse<String?>?
        val initialSet = AppController.getInstance().getAppContext()
            .getSharedPreferences("app_language_pref", Context.MODE_PRIVATE)
            .getStringSet("followed_brand", HashSet())!!
        // A fresh set is built because a set returned by getStringSet must not be modified in
        // place. Adding a name that is already followed changes nothing.
        val newSet = HashSet<String>()
        newSet.addAll(initialSet.toList())
        newSet.add(brandName)
        val editor = AppController.getInstance().getAppContext()
            .getSharedPreferences("app_language_pref", Context.MODE_PRIVATE).edit()
        editor.putStringSet("followed_brand", newSet)
        editor.apply()
        editor.commit()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }

    override fun showErrorMessage(errorMessage: String) {

    }
}
