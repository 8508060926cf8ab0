/*
 * Routes the three choices of the background-removal preview dialog. Dismissing reopens the editor
 * with false and the given extra params, crop-and-use reopens it with true, and buying credit
 * starts BackgroundRemovalActivity.
 */
package app.listeners

import android.content.Intent
import app.ui.dialog.RemoveBgPreviewDialog2
import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import com.alvovan.adbanao.activities.EditActivity

class PaymentOptionCallback(
    private val activity: EditActivity,
    private val extraParams: Map<String, String>
) : RemoveBgPreviewDialog2.RemoveBgPreviewListener {

    override fun onDismiss() {
        EditActivity.openEditorWithParams(activity, false, extraParams)
    }

    override fun onBuyCredit() {
        val intent = Intent(activity, BackgroundRemovalActivity::class.java)
        activity.startActivity(intent)
    }

    override fun onCropAndUse() {
        EditActivity.openEditorWithParams(activity, true, extraParams)
    }
}
