/*
 * Handles the poster list response: it hides the loader, passes the posters to bindPosters and
 * toggles the no-data view. Error and validation responses only hide the loader, and only while
 * the fragment is added.
 */
package app.ui

import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.MessageTemplate

class MyPosterSuccessCallback(val fragment: MyPosterFragment) : ApiCallback<SuperResponse<List<MessageTemplate?>?>>() {
    override fun onSuccess(superResponse: SuperResponse<List<MessageTemplate?>?>?) {
        try {
            if (fragment.isAdded && fragment.context != null) {
                fragment.requireView().findViewById<RelativeLayout>(R.id.myPosterLoader).visibility = View.GONE
                // A null response throws here and the catch prints it. A false status leaves
                // everything as it is, apart from the loader, which is already hidden.
                if (superResponse!!.isStatus) {
                    val myPosterModel = superResponse.response as Collection<*>?
                    if (myPosterModel.isNullOrEmpty()) {
                        MyPosterFragment.bindPosters(fragment, superResponse.response.orEmpty() as List<MessageTemplate>)
                        fragment.requireView().findViewById<RelativeLayout>(R.id.noDataFoundView).visibility = View.VISIBLE
                    } else {
                        // A non-empty list is bound as returned, and the no-data view is hidden.
                        MyPosterFragment.bindPosters(fragment, superResponse.response as List<MessageTemplate>)
                        fragment.requireView().findViewById<RelativeLayout>(R.id.noDataFoundView).visibility = View.GONE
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
