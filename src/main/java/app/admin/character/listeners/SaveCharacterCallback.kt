/*
 * Handles the reply to saving a character from the editor. The loader is hidden on every path. Any
 * non-null response shows a created or updated toast, fires the static CharacterCreateActivity
 * callback if one is set, and finishes the activity. A general error shows the server's message as
 * a toast.
 */
package app.admin.character.listeners

import android.view.View
import android.widget.Toast
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity
import com.alvovan.adbanao.model.SuperResponse
import app.network.ApiCallback

class SaveCharacterCallback(
    private val activity: CharacterCreateActivity
) : ApiCallback<SuperResponse<String?>>() {

    override fun onSuccess(response: SuperResponse<String?>?) {
        activity.findViewById<View>(R.id.loader_full_screen).visibility = View.GONE
        response?.let {
            // A character with no id yet is a new one, so a null id picks the created message.
            if (activity.characterData?.id == null) {
                Toast.makeText(activity, "Character is created successfully", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(activity, "Character is updated successfully", Toast.LENGTH_LONG).show()
            }
            CharacterCreateActivity.callback?.let {
                it.onComplete()
            }
            activity.finish()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<View>(R.id.loader_full_screen).visibility = View.GONE
        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<View>(R.id.loader_full_screen).visibility = View.GONE
    }
}
