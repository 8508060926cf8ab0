/*
 * Handles the server reply to a character delete on the admin character screen. Every outcome
 * hides the loading animation. Only a non-null response whose status is true shows a confirmation
 * snackbar, empties the activity's character list, refreshes the adapter and asks the activity to
 * load page 1 again.
 */
package app.admin.character.listeners

import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.cartoon.character_master.AdminCharacterMasterActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import app.network.ApiCallback
import app.util.showSnackbar

class DeleteCharacterCallback(
    private val activity: AdminCharacterMasterActivity
) : ApiCallback<SuperResponse<String?>>() {

    override fun onSuccess(response: SuperResponse<String?>?) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimationCharacter).visibility =
            View.GONE
        if (response != null && response.isStatus) {
            activity.findViewById<RelativeLayout>(R.id.relativeCharacter)
                .showSnackbar("Character deleted successfully")

            // Immediately removing from UI
            activity.characters.clear()
            // A full dataset refresh is used because the whole list was just emptied, so no
            // single-item notify would describe the change.
            activity.characterAdapter?.notifyDataSetChanged()

            // Reload characters from the first page
            activity.loadCharacters(1)

        }
    }

    /**
     * Errors only hide the animation here; no message is shown.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimationCharacter).visibility =
            View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimationCharacter).visibility =
            View.GONE
    }
}
