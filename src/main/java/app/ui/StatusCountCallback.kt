/*
 * Updates the carousel fragment's status count badge after a status list request. It compares the
 * response's total with a count saved in the app's shared preferences. The badge is shown only
 * when nothing is saved or the two counts differ. Failures are printed, and the error callbacks do
 * nothing.
 */
package app.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R
import app.network.ApiCallback
import app.status2.StatusListModel

class StatusCountCallback(val fragment: CarouselFragment) : ApiCallback<SuperResponse<PaginatedResponse<StatusListModel>>>() {
    override fun onSuccess(response: SuperResponse<PaginatedResponse<StatusListModel>>?) {
        if (fragment.context != null) {
            try {
                if (response != null) {
                    response.response?.let {
                        // The preferences file is named after the app_name string, and a missing
                        // key reads as 0.
                        val maxCount=AppController.getInstance().appContext.getSharedPreferences(AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE).getInt(
                            "total_status_count", 0)
                        // With no saved count, the badge shows a fixed "3".
                        if(maxCount==0){
                            fragment.requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.txtStatusCount).text="3"
                            fragment.requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.txtStatusCount).visibility=View.VISIBLE
                        } else if (it.total!=0 && maxCount != it.total){
                           fragment.requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.txtStatusCount).text=(it.total-maxCount).toString()
                           fragment.requireView().findViewById<TextView>(com.alvovan.adbanao.R.id.txtStatusCount).visibility=View.VISIBLE
                       }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}
