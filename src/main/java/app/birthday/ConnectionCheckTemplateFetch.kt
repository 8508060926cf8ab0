/*
 * Checks for a usable network, then either starts a template detail request or completes the given
 * deferred with null at once. When online, the loading overlay is shown and the request goes to
 * SortTemplateRepo. TemplateFetchCallback then completes the deferred with the template or with
 * null. When offline, the deferred is completed here.
 */
package app.birthday

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import app.billing.SortTemplateRepo
import com.alvovan.adbanao.R
import com.alvovan.adbanao.birthday.BirthdaySettingActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import kotlinx.coroutines.CompletableDeferred

class ConnectionCheckTemplateFetch(
    private val activity: BirthdaySettingActivity,
    private val templateId: String,
    private val deferred: CompletableDeferred<GetTemplatesModel?>
) {
    operator fun invoke() {
        val connManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 on, a connection counts only if the active network runs over Wi-Fi, cellular
        // or Ethernet. Any other transport, or no capabilities at all, counts as offline.
        val connected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connManager.activeNetwork
            val connection = connManager.getNetworkCapabilities(network)
            connection != null && (
                connection.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    connection.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    connection.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                )
        } else {
            // Older releases use NetworkInfo instead, and no active network means offline.
            val network = connManager.activeNetworkInfo
            network != null && network.isConnected
        }
        if (connected) {
            activity.findViewById<RelativeLayout>(R.id.loadingAnimation).visibility = View.VISIBLE
            SortTemplateRepo.fetchTemplateDetails(templateId,
                TemplateFetchCallback(deferred)
            )
        } else {
            // Completing with null right away resumes an awaiting caller without sending any
            // request.
            deferred.complete(null)
        }
    }
}
