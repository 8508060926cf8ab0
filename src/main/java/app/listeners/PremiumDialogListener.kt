/*
 * Handles a common dialog on the dashboard: the positive button logs the user out, and the
 * negative one does nothing.
 */
package app.listeners

import app.ui.dialog.CommonDialog
import com.alvovan.adbanao.activities.DashboardActivity

class PremiumDialogListener(private val activity: DashboardActivity) : CommonDialog.CommonDialogListener {

    override fun onPositiveClick() {
        activity.logout()
    }

    override fun onNegativeClick() {
        //no op
    }
}
