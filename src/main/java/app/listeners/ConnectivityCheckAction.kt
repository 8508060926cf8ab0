/*
 * Handles a yes/no flag from the edit screen. When the flag is true, it checks for a usable
 * network and then either calls onConnectionAvailable on the activity or shows a long "no
 * internet" toast. When the flag is false, it skips the network entirely and opens the credit
 * manager's upgrade prompt, titled with the save string.
 */
package app.listeners

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.Toast
import com.alvovan.adbanao.activities.EditActivity
import com.adbanao.R

class ConnectivityCheckAction(
    private val activity: EditActivity
) : (Boolean) -> Unit {

    override fun invoke(hasUnsavedChanges: Boolean) {
        if (hasUnsavedChanges) {
            val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var isNetworkAvailable = false
            // API 23 and later read the active network's capabilities, while older releases fall
            // back to the deprecated NetworkInfo check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                // A network counts only if it has Wi-Fi, cellular or Ethernet transport; a null
                // capability set or a network with none of these three transports leaves the flag
                // false.
                if (networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    isNetworkAvailable = true
                }
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    isNetworkAvailable = true
                }
            }
            if (isNetworkAvailable) {
                activity.onConnectionAvailable()
            } else {
                Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
            }
        } else {
            // The prompt's action is an OpenDashboardAction bound to this same activity.
            activity.creditManager.showUpgradePrompt(activity, activity.getString(R.string.save), activity.supportFragmentManager, OpenDashboardAction(activity))
        }
    }
}
