/*
 * Handles the two LowCreditDialog choices for the player fragment. Purchase opens
 * DashboardActivity with a next_page extra, and watch-ad hands off to DeepLinkHandler's pro page.
 */
package app.cartoon.player

import android.content.Intent
import app.ui.dialog.LowCreditDialog
import app.util.DeepLinkHandler
import com.alvovan.adbanao.activities.DashboardActivity

class CreditDialogActions(private val fragment: CartoonPlayerFragment) :
    LowCreditDialog.LowCreditListener
{
    override fun onPurchaseClicked() {
        val intent = Intent(fragment.requireContext(), DashboardActivity::class.java).apply {
            // The extra is set on the intent before startActivity, so DashboardActivity receives
            // it.
            putExtra("next_page", "size_page")
        }
        fragment.startActivity(intent)
    }

    override fun onWatchAdClicked() {
        DeepLinkHandler.openProPage(fragment.requireContext())
    }
}
