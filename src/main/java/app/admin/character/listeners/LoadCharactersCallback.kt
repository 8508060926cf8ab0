/*
 * Applies one page of the admin character list returned by the server. A page-1 result replaces
 * the activity's characters, and later pages append. maxPage is set from whether the page came
 * back full, and then the adapter is refreshed. Both error paths hide the loading animation and
 * show the try-again snackbar.
 */
package app.admin.character.listeners

import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.cartoon.character_master.AdminCharacterMasterActivity
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import app.network.ApiCallback
import app.util.showSnackbar

class LoadCharactersCallback(
    private val activity: AdminCharacterMasterActivity,
    private val page: Int
) : ApiCallback<SuperResponse<List<CharacterData>?>>() {

    override fun onSuccess(response: SuperResponse<List<CharacterData>?>?) {
        response?.let {
            val characters = it.response as List<CharacterData>?
            characters?.let {
                // Page 1 replaces the list, so a first-page load acts as a refresh; later pages
                // add to what is shown.
                if (page == 1) {
                    activity.characters.clear()
                }
                // A short page marks the end. With pageSize 20, a page 3 of 7 items sets maxPage
                // to 3. A full page of 20 sets it to 4, so another fetch may follow.
                activity.maxPage = if (it.size < activity.pageSize) page else page + 1
                activity.findViewById<LottieAnimationView>(R.id.loadingAnimationCharacter).visibility =
                    View.GONE
                activity.characters.addAll(it)
                activity.characterAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimationCharacter).visibility =
            View.GONE
        activity.findViewById<RelativeLayout>(R.id.relativeCharacter)
            .showSnackbar(activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimationCharacter).visibility =
            View.GONE
        activity.findViewById<RelativeLayout>(R.id.relativeCharacter)
            .showSnackbar(activity.getString(com.adbanao.R.string.try_again))
    }
}
