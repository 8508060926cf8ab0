/*
 * Opens DashboardActivity with next_page set to size_page when invoked as a no-argument callback.
 * The calling activity is not finished.
 */
package app.lottie.video.listeners

import android.content.Intent
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity

class OpenDashboardSizePage(private val activity: LottieVideoMackerActivity) : () -> Unit {

    override fun invoke() {
        val intent = Intent(activity, DashboardActivity::class.java)
        intent.putExtra("next_page", "size_page")
        activity.startActivity(intent)
    }

}
