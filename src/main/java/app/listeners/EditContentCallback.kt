/*
 * Handles the reply to a text-shuffle content request from the edit screen. On success it hides
 * the full-screen loader, replaces the activity's shuffleTexts with the returned list, and either
 * applies the texts at once or, if a shuffle was requested, may first show a tooltip on an
 * admin-added text sticker. isShuffleRequested steers each branch and is cleared only when the
 * status is successful. Validation errors just hide the loader.
 */
package app.listeners

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.ApiCallback
import app.sticker.AutofitTextView
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.TextShuffleModel

class EditContentCallback(private val activity: EditActivity) : ApiCallback<SuperResponse<List<TextShuffleModel>>>() {
    override fun onSuccess(response: SuperResponse<List<TextShuffleModel>>?) {
        val superResponse = response as SuperResponse<List<TextShuffleModel>>?

        // Hide the loader
        activity.findViewById<View>(R.id.loader_full_screen).visibility = View.GONE

        // Check if the response status is successful
        if (superResponse!!.isStatus) {
            val shuffleList = superResponse.response as List<*>?

            // Clear current shuffleTexts
            activity.shuffleTexts.clear()

            // shuffleTexts was already cleared above, so an empty list leaves the activity with no
            // texts in both branches.
            if (shuffleList!!.isNotEmpty()) {
                activity.findViewById<ConstraintLayout>(R.id.constraintTextShuffle).visibility =
                    View.VISIBLE

                // Display tooltip for shuffle feature if requested
                if (activity.isShuffleRequested) {
                    val txtStkrRel = activity.findViewById<FrameLayout>(R.id.txt_stkr_rel)
                    // Children are scanned in order for an admin-added text view without a
                    // brand-kit element, and the first one whose tooltip still has showings left
                    // gets it.
                    for (i in 0 until txtStkrRel.childCount) {
                        val childView = txtStkrRel.getChildAt(i)
                        if (childView is AutofitTextView && childView.brandkitElement == null && childView.isTextAddedByAdmin) {
                            val shuffleTooltipTextKey = "shuffle_tooltip_text"
                            // The showing count is kept in the app-name shared preferences under
                            // shuffle_tooltip_text and reads 0 when absent.
                            val tooltipCount = AppUtils.requireAppContext(shuffleTooltipTextKey, "key")
                                .getSharedPreferences(
                                    AppController.getInstance().appContext.getString(com.adbanao.R.string.app_name),
                                    Context.MODE_PRIVATE
                                ).getInt(shuffleTooltipTextKey, 0)

                            // Show tooltip a maximum of 2 times
                            if (tooltipCount < 2) {
                                // The count is bumped before showing, so stored values 0 and 1
                                // each give one tooltip, and once it reaches 2 none is shown
                                // again.
                                AppUtils.putIntPref(
                                    com.adbanao.R.string.app_name,
                                    AppUtils.requireAppContext(shuffleTooltipTextKey, "key"),
                                    0,
                                    shuffleTooltipTextKey,
                                    tooltipCount + 1
                                )
                                activity.showTooltip(
                                    childView,
                                    "Click here to change Tagline"
                                )
                                // Only one sticker gets the tooltip per response.
                                break
                            }
                        }
                    }
                }

                // Add new shuffle texts to the list
                activity.shuffleTexts.addAll(shuffleList)

                // Apply the texts directly when no shuffle was requested
                if (!activity.isShuffleRequested) {
                    // With no pending shuffle the new texts are applied now; with one pending they
                    // are only stored.
                    activity.applyShuffledTexts()
                }
            } else {
                // Handle case where no texts are found
                if (!activity.isShuffleRequested) {
                    Toast.makeText(
                        activity,
                        "No content found for this language",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // An empty reply to a shuffle request resets the shuffle instead of showing
                    // the toast.
                    activity.resetShuffle()
                }
            }

            // Reset the shuffle request flag
            activity.isShuffleRequested = false
        } else {
            // Here isShuffleRequested is not cleared, unlike the successful path.
            activity.resetShuffle()
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        // Hide the loader in case of validation error
        activity.findViewById<View>(R.id.loader_full_screen).visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: String) {
    }
}
