/*
 * A no-argument callback that leaves the slide show for DashboardActivity and passes size_page in
 * the next_page extra.
 */
package app.listeners

import android.content.Intent
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.activities.UserSlideShowActivity

class SlideShowExitAction(private val activity: UserSlideShowActivity) :
    Function0<Unit> {
    override fun invoke(): Unit {
        val intent = Intent(activity, DashboardActivity::class.java)
        intent.putExtra("next_page", "size_page")
        activity.startActivity(intent)
        return Unit
    }
}
