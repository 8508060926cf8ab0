/*
 * On network availability, runs DeferredStartRunnable for the fragment on the UI thread if it has
 * an activity.
 */
package app.ui

import android.net.ConnectivityManager
import android.net.Network

class NetworkAvailableCallback2(
    private val fragment: CategoryFragment
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        fragment.getActivity()?.runOnUiThread(DeferredStartRunnable(fragment))
    }
}
