/*
 * After GstNumberDialog saves GST details in MyProfileActivity, this checks for a usable network.
 * If one is found, it requests the current Firebase user's ID token and attaches a
 * GstProfileUpdateListener carrying the GST number, address, name and activity. With no network or
 * no signed-in user, nothing happens.
 */
package app.listeners

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build

import com.alvovan.adbanao.activities.MyProfileActivity
import com.google.firebase.auth.FirebaseAuth
import app.ui.gst.GstNumberDialog

class ProfileGstDetailsListener(private val activity: MyProfileActivity) : GstNumberDialog.GstCallback {
    override fun onGstSaved(gstIN: String, name: String, address: String) {
        val cm = activity.getSystemService("connectivity") as ConnectivityManager
        var isNetworkAvailable: Boolean
        // API 23 and above accept only a Wi-Fi, cellular or Ethernet transport on the active
        // network; older versions rely on NetworkInfo's connected state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = cm.activeNetwork
            val capabilities = cm.getNetworkCapabilities(activeNetwork)
            isNetworkAvailable = capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )

        } else {
            val activeNetworkInfo: NetworkInfo? = cm.activeNetworkInfo
            isNetworkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

        if (isNetworkAvailable) {
            val currentUser = FirebaseAuth.getInstance().currentUser
            // False asks Firebase for the cached token rather than forcing a refresh.
            val getTokenTask = currentUser?.getIdToken(false)
            // Arguments go in the order GST number, address, name, which differs from this
            // callback's own order.
            getTokenTask?.addOnCompleteListener(GstProfileUpdateListener(gstIN, address, name, activity))
        }
    }
}
