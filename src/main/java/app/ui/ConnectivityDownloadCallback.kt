/*
 * Receives an allowed flag for downloading a story. When it is allowed and the device is online,
 * playback pauses. Then either credits are spent first (brand_booster plans) or the story is
 * captured and shared directly. Offline shows a toast, and a false flag opens the upgrade prompt
 * with a refresh callback.
 */
package app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.Toast
import com.adbanao.R
import jp.shts.android.storiesprogressview.StoriesProgressView
import app.util.DeepLinkHandler

class ConnectivityDownloadCallback(private val ctx: Context, private val fragment: StoryFragment) : (Boolean) -> Unit {
    override fun invoke(isAllowed: Boolean) {
        if (isAllowed) {
            val connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Counts as connected only if the active network has Wi-Fi, cellular or Ethernet
            // transport; before API 23 it falls back to activeNetworkInfo.isConnected.
            val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                val info = connectivityManager.activeNetworkInfo
                info != null && info.isConnected
            }

            if (isConnected) {
                fragment.requireView().findViewById<StoriesProgressView>(com.alvovan.adbanao.R.id.storiesProgressView).pause()
                fragment.pausePlayers()
                // The plan is read from shared static state. A null plan takes the direct capture
                // path, as does any plan other than brand_booster.
                val plan = DeepLinkHandler.subscribePlan
                if (plan?.userPlan == "brand_booster") {
                    // Charges for the story at currentStoryIndex, which needs statusList to be
                    // non-null. The amount falls back to 1 when template is null.
                    fragment.creditManager.checkAndUseCredit(
                        "Share",
                        fragment.statusList!![fragment.currentStoryIndex].id,
                        fragment.template?.deductibleCredits ?: 1,
                        ResultToastHandler(fragment)
                    )
                } else {
                    StoryFragment.captureStoryAndShare(fragment, fragment.getString(R.string.download))
                }
            } else {
                Toast.makeText(ctx, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
            }
        } else {
            fragment.creditManager.showUpgradePrompt(ctx, fragment.getString(R.string.download), fragment.childFragmentManager,freeContentUseCallback = RefreshAction(fragment))
        }
    }
}
