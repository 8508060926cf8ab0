/*
 * Network callback that posts a home refresh to the UI thread each time a network becomes
 * available; nothing runs while the fragment has no activity.
 */
package app.ui

import android.net.ConnectivityManager
import android.net.Network
import com.alvovan.adbanao.fragment.HomeFragment

class NetworkAvailableCallback(private val fragment: HomeFragment): ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        fragment.activity?.runOnUiThread(HomeRefreshRunnable(fragment))
    }
}
