package app.listeners

import android.content.Intent
import app.ui.dialog.RemoveBgPreviewDialog2
import com.alvovan.adbanao.activities.BackgroundRemovalActivity
import com.alvovan.adbanao.activities.SubcategoryListActivity
import com.alvovan.adbanao.model.GetTemplatesModel

/**
 * Preview of the background-removed image before it goes into the chosen template: using it opens
 * the template with that image; buying credit opens the background-removal screen.
 */
class RemoveBgTemplateListener(
    private val activity: SubcategoryListActivity,
    private val template: GetTemplatesModel
) : RemoveBgPreviewDialog2.RemoveBgPreviewListener {
    override fun onDismiss() {
        SubcategoryListActivity.openTemplateDownload(activity, template)
    }

    override fun onBuyCredit() {
        activity.startActivity(Intent(activity, BackgroundRemovalActivity::class.java))
    }

    override fun onCropAndUse() {
        SubcategoryListActivity.openTemplateDownload(activity, template)
    }
}
