/*
 * Handles one page of the status list for the given page number. It hides the loader and clears
 * the activity's shared statusList on page 1. It then either shows the no-status text or appends
 * the page's items and refreshes the adapter. Later pages add to what earlier pages left, so the
 * list holds items in the order the responses arrive.
 */
package app.status

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.status2.StatusListModel
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.status.StatusActivity

class StatusPageCallback(private val statusActivity: StatusActivity, private val page: Int) :
    ApiCallback<SuperResponse<PaginatedResponse<StatusListModel>>>() {

    override fun onSuccess(result: SuperResponse<PaginatedResponse<StatusListModel>>?) {

        val response = result as SuperResponse<*>?
        statusActivity.findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
        // A null result changes nothing except hiding the loader.
        if (response != null) {
            // The first page replaces whatever was loaded before
            if (page == 1) statusActivity.statusList.clear()
            // The !! throws when the page data is null. An empty page with nothing loaded shows the
            // no-status text and hides the list.
            if ((response.response as PaginatedResponse<StatusListModel>?)?.data?.isEmpty()!! && statusActivity.statusList.isEmpty()) {
                statusActivity.findViewById<TextView>(R.id.txtNoStatus).visibility = View.VISIBLE
                statusActivity.findViewById<RecyclerView>(R.id.recyclerStatus).visibility =
                    View.GONE
            } else {
                // This branch also runs when a later page is empty but earlier items exist. For
                // example, an empty page 3 keeps the list visible and adds nothing.
                statusActivity.findViewById<TextView>(R.id.txtNoStatus).visibility = View.GONE
                statusActivity.findViewById<RecyclerView>(R.id.recyclerStatus).visibility =
                    View.VISIBLE
                (response.response as PaginatedResponse<StatusListModel>?)?.data?.let {
                    statusActivity.statusList.addAll(
                        it
                    )
                }
                statusActivity.statusAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        statusActivity.findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
        // Unlike the validation path, this path shows the message to the user on the root layout.
        statusActivity.findViewById<ConstraintLayout>(R.id.rootView).showSnackbar(
            errorMessage
        )
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        statusActivity.findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
    }

}
