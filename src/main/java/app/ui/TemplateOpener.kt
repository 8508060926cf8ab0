/*
 * Opens a chosen template in DownloadTemplateImageActivity, sending the stored user id and a
 * predefined-template flag. It logs an analytics event when the template differs from the slide
 * the host activity had selected.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import com.alvovan.adbanao.activities.DownloadTemplateImageActivity
import com.alvovan.adbanao.activities.ImageSliderViewActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.firebase.analytics.FirebaseAnalytics
import app.util.getStringValue

class TemplateOpener(private val fragment: ImagePreviewFragment) :
    (GetTemplatesModel) -> Unit {
    override fun invoke(template: GetTemplatesModel) {
        try {
            // The cast assumes the host is ImageSliderViewActivity. If it fails, or anything else
            // throws, the error is silently ignored and nothing opens.
            if ((fragment.activity as ImageSliderViewActivity).selectedId != template.id)
                fragment.requireContext().let {
                    FirebaseAnalytics.getInstance(it)
                }.logEvent("diff_img_slide", Bundle())
            Intent(fragment.context, DownloadTemplateImageActivity::class.java).run {
                putExtra("user_id", getStringValue("UserId"))
                putExtra("is_using_predefine_template", true)
                putExtra("template", template)
                fragment.startActivity(this)
            }
        } catch (e: Exception) {

        }
    }
}
