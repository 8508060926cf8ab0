/*
 * Handles the buttons of a confirmation dialog on the profile screen. On the positive button, if a
 * network is available, it asks Firebase for the current user's ID token. It passes the result,
 * together with tokenKey, to MyProfileSubscriptionListener. The negative button does nothing.
 */
package app.listeners

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.ui.dialog.CommonDialog.CommonDialogListener
import com.alvovan.adbanao.activities.MyProfileActivity
import com.google.firebase.auth.FirebaseAuth

class TokenRefreshCallback(
    private val activity: MyProfileActivity,
    private val tokenKey: String
) : CommonDialogListener {
    override fun onPositiveClick() {
        val activity = activity
        val tokenKey = tokenKey
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only Wi-Fi, cellular or Ethernet transport counts as connected (NetworkInfo before API
        // 23). When offline, the click is ignored without any message.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            connectivityManager.activeNetworkInfo?.isConnected ?: false
        }

        if (isConnected) {
            // getIdToken(false) reuses the cached token unless it has expired; with no signed-in
            // user, nothing is requested.
            val user = FirebaseAuth.getInstance().currentUser
            user?.getIdToken(false)?.addOnCompleteListener(MyProfileSubscriptionListener(tokenKey, activity))
        }
    }

    override fun onNegativeClick() {
    }
}
