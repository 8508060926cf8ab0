package app.ui

import android.net.ConnectivityManager
import android.net.Network
import com.alvovan.adbanao.fragment.NewHomeFragment

class HomeNetworkCallback(private val fragment: NewHomeFragment) :
    ConnectivityManager.NetworkCallback() {
    /**
     * Network callbacks arrive off the main thread, so the reload is posted to the UI thread and
     * skipped once the fragment is detached.
     */
    override fun onAvailable(network: Network) {
        fragment.activity?.runOnUiThread { if (fragment.isAdded) fragment.setupNetworkState() }
    }
}
