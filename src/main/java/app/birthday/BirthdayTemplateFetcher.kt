/*
 * Checks whether the device has a usable network before asking for a birthday template. If it has
 * one, it shows the loader and starts the template request through SortTemplateRepo. A
 * TemplateResponseCallback completes the passed-in CompletableDeferred later. With no network, the
 * deferred is completed with null right away.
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
import com.alvovan.adbanao.birthday.BirthdayHomeActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import kotlinx.coroutines.CompletableDeferred

class BirthdayTemplateFetcher(
    private val activity: BirthdayHomeActivity, private val templateId: String,
    private val deferredTemplateResponse: CompletableDeferred<GetTemplatesModel?>
) {
    suspend operator fun invoke() {
        val connectivityMgr =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 on, the active network's capabilities must list Wi-Fi, cellular or Ethernet.
        // A null result (no active network) or any other transport counts as not connected.
        val connected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities =
                    connectivityMgr.getNetworkCapabilities(connectivityMgr.activeNetwork)
            networkCapabilities != null && (networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            ) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_ETHERNET
            ))
        } else {
            // Older devices use the NetworkInfo path instead. A null active network means not
            // connected.
            val networkInfo = connectivityMgr.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }
        // Without a network the template cannot be fetched, so the result is completed with null.
        if (connected) {
            // The loader is made visible before the request is sent, so it shows while the result
            // is awaited.
            activity.findViewById<RelativeLayout>(R.id.birthLoader).visibility = View.VISIBLE
            SortTemplateRepo.fetchTemplateDetails(
                templateId, TemplateResponseCallback(deferredTemplateResponse)
            )
        } else {
            deferredTemplateResponse.complete(null)
        }
    }
}
