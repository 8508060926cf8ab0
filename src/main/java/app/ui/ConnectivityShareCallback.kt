/*
 * Gates story sharing on an allowed flag and on connectivity. When allowed and online, it pauses
 * the progress view and players. brand_booster plans then go through a credit check before
 * sharing, while every other plan, including no plan, captures and shares straight away. Offline
 * gives a long toast, and not allowed opens the upgrade prompt.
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

// Checks connectivity before sharing
class ConnectivityShareCallback(private val ctx: Context, private val fragment: StoryFragment) : (Boolean) -> Unit {
    override fun invoke(isAllowed: Boolean) {
        if (isAllowed) {
            val connectivityManager = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // On API 23 and above, only Wi-Fi, cellular or Ethernet transports on the active
            // network count; older devices use activeNetworkInfo instead.
            val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                networkCapabilities != null && (
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        )
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected
            }
            if (isConnected) {
                // Pausing first keeps the story from advancing while the credit check or the
                // capture runs.
                fragment.requireView().findViewById<StoriesProgressView>(com.alvovan.adbanao.R.id.storiesProgressView).pause()
                fragment.pausePlayers()
                val plan = DeepLinkHandler.subscribePlan
                if (plan?.userPlan == "brand_booster") {
                    // Deducts template.deductibleCredits, or 1 when template is null, for the
                    // current story's id. statusList must be non-null here or this throws.
                    fragment.creditManager.checkAndUseCredit(
                        "Share",
                        fragment.statusList!![fragment.currentStoryIndex].id,
                        fragment.template?.deductibleCredits ?: 1,
                         SaveResultHandler(fragment)
                    )
                } else {
                    StoryFragment.captureStoryAndShare(fragment, fragment.getString(R.string.share))
                }
            } else {
                Toast.makeText(ctx, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
            }
        } else {
            fragment.creditManager.showUpgradePrompt(ctx, fragment.getString(R.string.share), fragment.childFragmentManager, RefreshLambda2(fragment))
        }
    }
}
