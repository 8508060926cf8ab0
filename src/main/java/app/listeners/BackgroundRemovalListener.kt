/*
 * Dialog listener for the edit screen: the positive button opens BackgroundRemovalActivity from
 * the edit activity, and the negative button has no effect here.
 */
package app.listeners

import android.content.Intent
import app.ui.dialog.CommonDialog
import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import com.alvovan.adbanao.activities.EditActivity

class BackgroundRemovalListener(private val activity: EditActivity) : CommonDialog.CommonDialogListener {

    override fun onPositiveClick() {
        activity.startActivity(Intent(activity, BackgroundRemovalActivity::class.java))
    }

    override fun onNegativeClick() {
    }

}
