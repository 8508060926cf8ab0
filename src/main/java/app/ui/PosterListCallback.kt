/*
 * Fills PositionDialog's poster list from the API response. A successful call hides the loader,
 * passes the templates on, and shows the no-data view only when none arrived. Any exception on
 * that path is caught and printed rather than thrown. The error and validation callbacks only hide
 * the loader while the dialog is added.
 */
package app.ui

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.MessageTemplate

class PosterListCallback(
    private val fragment: PositionDialog
) : ApiCallback<SuperResponse<List<MessageTemplate?>>>() {

    override fun onSuccess(superResponse: SuperResponse<List<MessageTemplate?>>?) {

        try {
            // Both checks guard the requireView calls below, so a detached dialog skips all UI
            // work.
            if (fragment.isAdded && fragment.context != null) {

                fragment.requireView().findViewById<RelativeLayout>(R.id.myPosterLoader).visibility = View.GONE

                // A false status hides the loader but leaves the list and the no-data view
                // untouched.
                if (superResponse!!.isStatus) {

                    // Both branches pass the list on; only the no-data view's visibility differs.
                    // A null list reaches the else branch and is passed on as an empty list.
                    if (!(superResponse.response as Collection<*>?).isNullOrEmpty()) {

                        PositionDialog.setupPosterList(fragment, superResponse.response!! as List<MessageTemplate>)
                        fragment.requireView().findViewById<RelativeLayout>(R.id.noDataFoundView).visibility = View.GONE

                    } else {

                        PositionDialog.setupPosterList(fragment, superResponse.response.orEmpty() as List<MessageTemplate>)
                        fragment.requireView().findViewById<RelativeLayout>(R.id.noDataFoundView).visibility = View.VISIBLE
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.isAdded) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.myPosterLoader).visibility = View.GONE
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.isAdded) {
            fragment.requireView().findViewById<RelativeLayout>(R.id.myPosterLoader).visibility = View.GONE
        }
    }
}
