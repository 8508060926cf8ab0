/*
 * Opens DownloadTemplateImageActivity for a chosen template and waits for its result under the
 * activity's templateRequestCode.
 */
package app.sticker.async

import android.content.Intent
import com.alvovan.adbanao.activities.DownloadTemplateImageActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity

class OpenTemplateIntentAction(val activity: WhatsappStickerAllActivity, private val category: String)
    : (GetTemplatesModel) -> Unit {
    override fun invoke(template: GetTemplatesModel) {
        // Both sticker flags, premium_design, is_using_predefine_template and hide_save_button are
        // true and all_industry_selected is false; the category name, the template's aspect_ratio
        // and an empty sub_industry_type list go along.
        val intent = Intent(activity, DownloadTemplateImageActivity::class.java).also {
            it.putExtra("user_whatsapp_sticker", true)
            it.putExtra("is_whatsapp_sticker", true)
            it.putExtra("template", template)
            it.putExtra("all_industry_selected", false)
            it.putExtra("premium_design", true)
            it.putExtra("is_using_predefine_template", true)
            it.putExtra("whatsapp_sticker_category", category)
            it.putExtra("hide_save_button", true)
            it.putExtra("aspect_ratio", template.aspect_ratio)
            it.putStringArrayListExtra("sub_industry_type", ArrayList())
        }
        activity.startActivityForResult(intent, activity.templateRequestCode)
    }
}
