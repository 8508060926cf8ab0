package app.listeners

import android.content.Intent
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.activities.EditActivity

class OpenSizePageAction(private val activity: EditActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, DashboardActivity::class.java)
        // The dashboard must read this exact key and value to open the size page.
        intent.putExtra("next_page", "size_page")
        activity.startActivity(intent)
    }

}
