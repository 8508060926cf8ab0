/*
 * Zero-argument action that starts DashboardActivity with the extra next_page set to size_page;
 * LoginShareHandler passes it as the upgrade prompt's action.
 */
package app.sticker.async

import android.content.Intent
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity

class OpenSizePageAction(private val activity: WhatsappStickerAllActivity) : () -> Unit {
   override fun invoke() {
      val dashboardIntent = Intent(activity, DashboardActivity::class.java)
      dashboardIntent.putExtra("next_page", "size_page")
      activity.startActivity(dashboardIntent)
   }
}
