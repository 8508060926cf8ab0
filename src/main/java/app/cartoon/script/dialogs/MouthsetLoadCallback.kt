/*
 * Handles one page of character results for MouthsetSelectDialog. On success it hides the loader
 * and updates the dialog's shared `characters` list: page 1 replaces the list and any later page
 * appends to it. It then shows or hides the empty message, sets `currentPage` and refreshes
 * `characterAdapter`. Both failure paths hide the loader and the message and show a generic toast.
 */
package app.cartoon.script.dialogs

import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

// Fills the dialog's character list with one page of results
class MouthsetLoadCallback(val dialog: MouthsetSelectDialog, val page: Int) : ApiCallback<SuperResponse<List<CharacterData>?>>() {
    override fun onSuccess(superResponse: SuperResponse<List<CharacterData>?>?) {

        try {
            // When the dialog has no context, the update is skipped; a null body or null response
            // leaves the list, page and loader unchanged.
            if (dialog.getContext() != null && superResponse != null && superResponse.response != null) {
                @Suppress("UNCHECKED_CAST")
                val characterList: MutableList<CharacterData> =
                    superResponse.response as MutableList<CharacterData>

                dialog.requireView().findViewById<LottieAnimationView>(R.id.loaderMouthset).visibility = View.GONE

                // Clear existing data if first page
                if (page == 1) {
                    // Page 1 starts over, so a reload replaces earlier results instead of
                    // duplicating them.
                    dialog.characters.clear()
                }

                // Update data
                dialog.characters.addAll(characterList)

                // Show empty message if no data
                if (dialog.characters.isEmpty()) {
                    // The message depends on the whole list, not this page, so an empty later page
                    // after earlier results keeps it hidden.
                    dialog.requireView().findViewById<TextView>(R.id.txtNotMouthError).text = "No character found"
                    dialog.requireView().findViewById<TextView>(R.id.txtNotMouthError).visibility = View.VISIBLE
                } else {
                    dialog.requireView().findViewById<TextView>(R.id.txtNotMouthError).visibility = View.GONE
                }

                // Update page
                if (characterList.size >= dialog.pageSize) {
                    // With pageSize 16, a full page 2 of 16 items sets currentPage to 3, while a
                    // page 2 of 10 items leaves it at 2.
                    dialog.currentPage = page + 1
                } else {
                    dialog.currentPage = page
                }

                // Null until onViewCreated assigns it, in which case the refresh is skipped.
                dialog.characterAdapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // An exception, such as from requireView after the view is gone, is printed and
            // dropped, so the list may stay partly updated.
            e.printStackTrace()
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        // Validation errors take the same path as other failures.
        showErrorMessage("")
    }

    override fun showErrorMessage(errorMessage: String) {
        if (dialog.getContext() != null) {
            try {
                dialog.requireView().findViewById<LottieAnimationView>(R.id.loaderMouthset).visibility = View.GONE
                dialog.requireView().findViewById<TextView>(R.id.txtNotMouthError).visibility = View.GONE
                // The toast always shows the try_again string; the errorMessage argument is not
                // displayed.
                Toast.makeText(dialog.requireContext(), dialog.getString(com.adbanao.R.string.try_again), Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
