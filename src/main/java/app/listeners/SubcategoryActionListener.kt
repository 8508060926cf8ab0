/*
 * Reacts to the buttons of the background-removal preview dialog on SubcategoryListActivity.
 * Buying credit opens BackgroundRemovalActivity. Crop-and-use requires a positive pending index
 * and a network connection, then logs an analytics event. It opens the template download and
 * consumes the credit only if the launching intent carries a log id.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import app.ui.dialog.RemoveBgPreviewDialog2
import app.util.DeepLinkHandler
import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import com.alvovan.adbanao.activities.SubcategoryListActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.adbanao.R
import com.google.firebase.analytics.FirebaseAnalytics

class SubcategoryActionListener(private val activity: SubcategoryListActivity, private val template: GetTemplatesModel?) :
    RemoveBgPreviewDialog2.RemoveBgPreviewListener {
    override fun onBuyCredit() {
        activity.startActivity(Intent(activity, BackgroundRemovalActivity::class.java))
    }

    override fun onCropAndUse() {
        // A positive DeepLinkHandler.pendingIndex is required; zero or less shows the no-credit
        // dialog.
        if (DeepLinkHandler.pendingIndex > 0) {
            val cm = activity
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected: Boolean
            // From API 23 the check requires a Wi-Fi, cellular or Ethernet transport on the active
            // network, so a null network or one with only other transports counts as offline.
            // Older versions rely on NetworkInfo.isConnected.
            if (Build.VERSION.SDK_INT >= 23) {
                val network = cm.activeNetwork
                val caps = cm.getNetworkCapabilities(network)
                isConnected =
                    caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                @Suppress("DEPRECATION") val active = cm.activeNetworkInfo
                isConnected = active != null && active.isConnected
            }
            if (isConnected) {
                val mFirebaseAnalytics = activity.applicationContext?.let {
                    FirebaseAnalytics.getInstance(it)
                }
                val bundle = Bundle()
                // The event is logged with an empty bundle before the log id is checked, so it is
                // recorded even when nothing is opened.
                mFirebaseAnalytics?.logEvent("bg_remove_use", bundle)
                val logId = activity.intent.getStringExtra("bg_remove_use_log_id")
                // The download is started before the credit is consumed. Without the
                // "bg_remove_use_log_id" extra, neither happens and the dialog action ends
                // silently.
                if (logId != null) {
                    SubcategoryListActivity.openTemplateDownload(activity, template)
                    activity.bgRemoveLogger.consumeCredit(logId)
                }
            } else {
                // When offline, nothing is logged or consumed; the user only sees the toast.
                Toast.makeText(
                    activity, R.string.no_internet_connection,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            activity.showNoCreditDialog()
        }
    }

    override fun onDismiss() {
        // Do nothing, just close
    }
}
