/*
 * Saves the GST number, business name and address from GstNumberDialog into the fragment's pending
 * fields, where PaymentOrderCallback later reads them as gstin, business_name and
 * register_address. With an active Wi-Fi, cellular or Ethernet connection and a signed-in Firebase
 * user, it then requests the ID token and passes the details to GstUpdateTokenListener.
 */
package app.pro.listeners2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.alvovan.adbanao.pro_upgrade.fragment.ProPlanDetails
import com.google.firebase.auth.FirebaseAuth
import app.pro.listeners.GstUpdateTokenListener
import app.ui.gst.GstNumberDialog

/** Stores the entered GST details and, when online, passes them on with a fresh ID token. */
class ProPlanGstListener(private val fragment: ProPlanDetails) : GstNumberDialog.GstCallback {
    override fun onGstSaved(gstIN: String, name: String, address: String) {
        // Stored before the connectivity check, so the details are kept even when offline or
        // signed out.
        fragment.pendingPlanKey = gstIN
        fragment.pendingPlanTitle = name
        fragment.pendingPlanNote = address
        val connManager = fragment.requireContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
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
                // Passing false lets Firebase return a cached token unless it has expired.
                user.getIdToken(false)?.addOnCompleteListener(
                    GstUpdateTokenListener(gstIN, address, name))
        }
    }
}
