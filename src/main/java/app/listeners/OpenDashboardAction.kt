/*
 * Starts the dashboard from the edit screen with a next_page extra set to size_page. The edit
 * activity is not finished here.
 */
package app.listeners

import android.content.Intent
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.activities.EditActivity

class OpenDashboardAction(
    private val activity: EditActivity
) : () -> Unit {

    override fun invoke() {
        with(activity) {
            startActivity(
                Intent(this, DashboardActivity::class.java).apply {
                    putExtra("next_page", "size_page")
                }
            )
        }
    }


}
