/*
 * Gates an image download on the day's credit usage: every reply hides the progress bar, and only
 * a successful reply with fewer than five credits used, or with no usage data, calls
 * onAllowed(true); otherwise a toast reports the limit.
 */
package app.billing

import android.content.Context
import android.view.View
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.model.CurrentDayUsage
import com.alvovan.adbanao.model.SuperResponse
import com.adbanao.R

class DownloadLimitCallback(
    private val progressBar: View,
    private val onAllowed: (Boolean) -> Unit,
    private val context: Context
) : ApiCallback<SuperResponse<CurrentDayUsage>?>() {
    override fun onSuccess(response: SuperResponse<CurrentDayUsage>?) {
        progressBar.visibility = View.GONE
        response!!.response?.let {
            // Example: a usage of 4 allows the download, while 5 shows the toast and onAllowed is
            // not called.
            if (it.todayCreditUsage < 5) {
                onAllowed.invoke(true)
            } else {
                Toast.makeText(context, context.getString(R.string.daily_image_downlaod_limit_finish), Toast.LENGTH_LONG).show()
            }
        } ?: onAllowed.invoke(true)
    }
    override fun showErrorMessage(errorMessage: String) { progressBar.visibility = View.GONE }
    override fun validationError(validationErrorResponse: Map<*, *>) { progressBar.visibility = View.GONE }
}
