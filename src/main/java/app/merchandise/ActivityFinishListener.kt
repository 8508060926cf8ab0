/*
 * Dialog listener that finishes the details activity when the positive button is pressed, and does
 * nothing for the negative button.
 */
package app.merchandise

import app.ui.dialog.CommonDialog
import com.alvovan.adbanao.shop.MerchandiseDetailsActivity

class ActivityFinishListener(private val activity: MerchandiseDetailsActivity) : CommonDialog.CommonDialogListener {
    @Override
    override fun onPositiveClick() {
        activity.finish()
    }

    @Override
    override fun onNegativeClick() {
    }
}
