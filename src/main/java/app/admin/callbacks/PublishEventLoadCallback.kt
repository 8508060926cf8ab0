package app.admin.callbacks

import android.view.View
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import app.collage.template.download.FileDownloader
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity
import com.alvovan.adbanao.model.HomeCalendarModel
import com.alvovan.adbanao.model.SuperResponse
import fr.ganfra.materialspinner.MaterialSpinner
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Callback triggered after event list is loaded.
 * Populates the dropdown and preselects the event if needed.
 */
class PublishEventLoadCallback(private val activity: SubCategoryAdminActivity) : ApiCallback<SuperResponse<ArrayList<HomeCalendarModel>>>() {

    // Called when the API call was successful
    override fun onSuccess(result: SuperResponse<ArrayList<HomeCalendarModel>>?) {
        // The cast allows null, but the status check below dereferences it with !!, so a null
        // result throws after the loader is already hidden.
        val response = result as SuperResponse<ArrayList<HomeCalendarModel>>?

        // Hide loader
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE
        // Show main content
        activity.findViewById<NestedScrollView>(R.id.dataView).visibility = View.VISIBLE

        if (response!!.isStatus) {
            // Convert API response list to list of event names
            val eventList = (response.response as ArrayList<HomeCalendarModel>?)?.map {
                "${it.festivalName} (${FileDownloader.formatDate(FileDownloader.parseDate(it.date))})"
            }?.toMutableList()

            // If events are available
            if (eventList != null) {
                // Stored in the same order as the spinner labels; the submit listener maps a
                // spinner position back into this list with position minus one.
                activity.homeCalendarEvents = response.response as List<HomeCalendarModel>?

                // Create adapter with events
                val adapter = ArrayAdapter(activity, com.adbanao.R.layout.adapter_subcategory_admin, eventList)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                activity.findViewById<MaterialSpinner>(R.id.publishEventSpinner).adapter = adapter

                // Preselect the event passed in the intent
                val selectEventId = ObjectRef<String?>()
                // Held in a reference object so the delayed selector can still read the id after
                // this method has returned.
                selectEventId.element = activity.intent.getStringExtra("event_id")
                // No selection is scheduled when the intent carries no event_id, and the spinner
                // keeps its default position.
                if (selectEventId.element != null) {
                    // Select it after a short delay
                    activity.findViewById<MaterialSpinner>(R.id.publishEventSpinner)
                        .postDelayed(PublishEventSpinnerSelector(response, activity, selectEventId), 500)
                }
            }
        }
    }

    // Called when API fails with error message
    override fun showErrorMessage(errorMessage: String) {
        // Failures only hide the loader. No message is shown and the spinner keeps whatever
        // adapter it had.
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE
    }

    // Called when validation error occurs in API response
    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE
    }
}
