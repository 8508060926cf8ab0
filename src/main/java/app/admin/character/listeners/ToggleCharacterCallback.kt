/*
 * Handles the reply to switching a character between Active and Inactive on the admin screen.
 * Every outcome hides the loading animation. On a true status, the snackbar names the action
 * taken, the character's status string is flipped in place and only its row is refreshed.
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

class ToggleCharacterCallback(
    private val activity: AdminCharacterMasterActivity,
    private val character: CharacterData
) : ApiCallback<SuperResponse<String?>>() {

    override fun onSuccess(response: SuperResponse<String?>?) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimationCharacter).visibility =
            View.GONE
        // The message reads the status before it is flipped. "Active" yields "Character Deactivate
        // successfully", and any other value yields "Activate".
        if (response != null && response.isStatus) {
            // Toggle success
            activity.findViewById<RelativeLayout>(R.id.relativeCharacter)
                .showSnackbar("Character ${if (character.isActive == "Active") "Deactivate" else "Activate"} successfully")

            // The row position is found before the status changes. A result of -1 means the
            // character is no longer in the list, and then no row is refreshed.
            val position = activity.characters.indexOf(character)

            // Changing status locally
            character.isActive = if (character.isActive == "Active") "Inactive" else "Active"

            if (position > -1) {
                activity.characterAdapter?.notifyItemChanged(position)
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimationCharacter).visibility =
            View.GONE

    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimationCharacter).visibility =
            View.GONE
    }
}
