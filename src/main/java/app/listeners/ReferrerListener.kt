/*
 * Reads the Play install referrer once the client connects and acts only on referrers clicked less
 * than five minutes ago. Referrers containing "linkpulse.in" are resolved through the deep link
 * API by their id query parameter, and ReferrerLinkCallback handles the reply. Any other referrer
 * is opened directly as a deep link.
 */
package app.listeners

import android.net.Uri
import android.util.Log
import app.network.ApiClient
import com.alvovan.adbanao.activities.WelcomeActivity
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class ReferrerListener(private val activity: WelcomeActivity) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Response codes other than OK are ignored.
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val response = activity.referrerClient.installReferrer
                    val referrerUrl = response.installReferrer ?: return
                    val referrerClickTime = System.currentTimeMillis()
                    val clickTimeStamp = activity.referrerClient.installReferrer.referrerClickTimestampSeconds
                    // The value is in minutes: now minus the click time in seconds times 1000
                    // gives milliseconds. For example, a click 180000 ms ago gives 3 and passes
                    // the check.
                    val hours = TimeUnit.MILLISECONDS.toMinutes((referrerClickTime -clickTimeStamp*1000))
                    // Only referrers clicked within the last five minutes are handled
                    if(hours < 5) {
                        Log.d("referrer_url", "Referrer URL: $referrerUrl and time " + SimpleDateFormat("yyyy:MM:dd hh:mm:ss").format(Date(
                            activity.referrerClient.installReferrer.referrerClickTimestampSeconds * 1000)).toString())
                        if (referrerUrl.contains("linkpulse.in")) {
                            val url = Uri.parse(referrerUrl)
                            // A linkpulse referrer without an id query parameter is dropped.
                            val deeplink = url.getQueryParameter("id") ?: return
                            val call = ApiClient.getDeeplinkApi().getDeepLinkUrl(deeplink, "YOUR_CLIENT_ID")
                            call.enqueue(ReferrerLinkCallback(activity, deeplink))
                        } else {
                            val url = Uri.parse(if (referrerUrl.startsWith("https://") || referrerUrl.startsWith("exampleapp://")) referrerUrl else "https://exampleapp.example/$referrerUrl")
                            WelcomeActivity.handleDeepLink(activity, url)
                        }
                    }


                } catch (e: Exception) {
                    // Any failure while reading or parsing the referrer is printed and otherwise
                    // skipped.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}
}
