/*
 * Records a followed politician once the follow request succeeds by adding its id to the
 * "followed_politician" string set in the "app_language_pref" preferences. Failures leave the
 * stored set unchanged.
 */
package app.listeners

import android.content.Context
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiCallback
import app.util2.AppUtils

class FollowPoliticianCallback(private val politicianId: String) : ApiCallback<SuperResponse<String>>() {
    override fun onSuccess(response: SuperResponse<String>?) {

        val followedPoliticians: Set<String> = AppController.getInstance().appContext
            .getSharedPreferences("app_language_pref", Context.MODE_PRIVATE)
            .getStringSet("followed_politician", emptySet()) ?: emptySet()

        // The set returned by getStringSet must not be modified in place, so a copy is edited and
        // written back; adding an id that is already present leaves the set as it was.
        val copyFavIds = HashSet<String>(followedPoliticians)
        copyFavIds.add(politicianId)

        val sharedPreferences = AppController.getInstance().appContext.getSharedPreferences("app_language_pref", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putStringSet("followed_politician", copyFavIds)
        editor.apply()
        editor.commit()


    }

    override fun showErrorMessage(errorMessage: String) {

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {

    }

}
