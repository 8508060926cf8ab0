/*
 * Routes the choices from the background-removal preview dialog. Dismissing starts background
 * removal with the flag false, and crop-and-use starts it with true; both pass the stored params.
 * Buying credit opens BackgroundRemovalActivity.
 */
package app.listeners

import android.content.Intent
import app.ui.dialog.RemoveBgPreviewDialog2
import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import com.alvovan.adbanao.activities.SubcategoryListActivity

class SubcategoryOptionsListener(
    private val activity2: SubcategoryListActivity,
    private val params: Map<String, String>
) : RemoveBgPreviewDialog2.RemoveBgPreviewListener {
    override fun onDismiss() {
        SubcategoryListActivity.startBackgroundRemoval(activity2, false, params)
    }

    override fun onBuyCredit() {
        activity2.startActivity(Intent(activity2, BackgroundRemovalActivity::class.java))
    }

    override fun onCropAndUse() {
        SubcategoryListActivity.startBackgroundRemoval(activity2, true, params)
    }
}
