/*
 * Receives the GST number, name and address from GstNumberDialog and, only when a Wi-Fi, cellular
 * or Ethernet connection is active and a Firebase user is signed in, requests that user's ID token
 * and hands the details to GstUpdateTokenListener when the token task completes. Offline or signed
 * out, the details are dropped and nothing is stored.
 */
package app.pro.listeners2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity
import com.google.firebase.auth.FirebaseAuth
import app.pro.listeners.GstUpdateTokenListener
import app.ui.gst.GstNumberDialog

/** When online, passes the entered GST details on with a fresh ID token. */
class ActivityGstListener(private val fragment: RedesignProFragment) : GstNumberDialog.GstCallback {
    override fun onGstSaved(gstIN: String, name: String, address: String) {
        val connManager = (fragment.requireActivity() as Redesign1ProActivity)
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 23 and later inspect the active network's transports, and a null capabilities
        // result, as with no active network, counts as offline. Older releases fall back to
        // NetworkInfo.isConnected.
        val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = connManager.getNetworkCapabilities(connManager.activeNetwork)
            if (capabilities == null) false
            else capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } else {
            val networkInfo = connManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }
        if (isConnected) {
            val user = FirebaseAuth.getInstance().currentUser
            if (user != null)
                user.getIdToken(false)?.addOnCompleteListener(
                    GstUpdateTokenListener(gstIN, address, name))
        }
    }
}
