/*
 * Handles the city search response for CitySearchActivity, and every outcome hides the progress
 * bar. A successful non-null list fills the recycler view with a CityDisplayAdapter whose
 * selections go to CitySelectedHandler. The no-data view is shown only when that list is empty.
 */
package app.listeners

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.CityDisplayAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.CitySearchActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.CityInfo

class CitySearchCallback constructor(private val activity: CitySearchActivity) : ApiCallback<SuperResponse<List<CityInfo>>>() {

    override fun onSuccess(response: SuperResponse<List<CityInfo>>?) {
        val superResponse = response as SuperResponse<*>?
        activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        // A null response or null list returns here and leaves the no-data view and the recycler
        // view as they were.
        val list = (superResponse?.response as List<CityInfo>?)?.toMutableList() ?: return
        activity.findViewById<LinearLayout>(R.id.noDataFound).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE

        activity.findViewById<RecyclerView>(R.id.recyclerView).run {
            // The layout manager and adapter are replaced on every successful response, so each
            // search shows a fresh vertical list.
            layoutManager = LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)
            adapter = CityDisplayAdapter(list,CitySelectedHandler(activity))
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }
}
