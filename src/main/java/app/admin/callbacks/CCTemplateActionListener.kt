/*
 * Reacts to actions on a template card in the approved-template screen. Delete asks for
 * confirmation in a dialog whose Yes button is a CCApprovedDialogClickListener for that template;
 * No just dismisses the dialog. Copy packs the template's fields into an Intent and opens
 * SubCategoryAdminActivity for a result. Edit and info do nothing.
 */
package app.admin.callbacks

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.ui.adapter.TemplateAdapter3
import com.alvovan.adbanao.admin.activities.CCApprovedTemplateActivity
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.adbanao.R
import java.util.ArrayList

class CCTemplateActionListener(private val activity: CCApprovedTemplateActivity): TemplateAdapter3.TemplateActionListener {
    override fun onTemplateEdit(template: GetTemplatesModel) {

    }

    override fun onTemplateDelete(template: GetTemplatesModel) {
        AlertDialog.Builder(activity)
            .setTitle("Delete Image")
            .setMessage("Do you want to delete this image?")
            .setPositiveButton("Yes", CCApprovedDialogClickListener(activity, template))
            .setNegativeButton(
                "No"
            ) { dialog, which ->
                dialog.dismiss()
            }
            .setIcon(R.drawable.ic_delete_icon)
            .show()
    }

    override fun onTemplateCopy(template: GetTemplatesModel) {
        val intent = Intent(activity, SubCategoryAdminActivity::class.java)
        intent.putExtra("is_admin", true)
        intent.putExtra("feature_image", template.featureImage)
        intent.putExtra("category_id", template.categoryId)
        intent.putExtra("aspect_ratio", template.aspect_ratio)
        intent.putExtra("industry", template.industry)
        intent.putExtra("sub_category_id", template.sub_category_id)
        intent.putExtra("language", template.language)
        intent.putExtra("template_name", template.templateName)
        intent.putExtra("caption", template.caption)
        intent.putExtra("event_id", template.eventId)
        intent.putExtra("slide_show_create", true)

        // A later putExtra with the same key replaces the earlier value, so slide_show_create ends
        // up true only when templateType is exactly "slide_show".
        if (template.templateType == "slide_show") {
            intent.putExtra("slide_show_create", true)
        } else {
            intent.putExtra("slide_show_create", false)
        }

        // A null subIndustryIdList still sends an empty list, so the receiver always finds a
        // non-null ArrayList under "sub_industry_type".
        val subIndustryTypes = ArrayList<String>()
        template.subIndustryIdList?.let {
            subIndustryTypes.addAll(it)
        }
        intent.putStringArrayListExtra("sub_industry_type", subIndustryTypes)
        // The whole template is also sent, besides the separate fields above; this putExtra
        // overload only compiles if GetTemplatesModel is Parcelable or Serializable.
        intent.putExtra("template", template)
        // Starts the copy with activity.refreshRequestCode so the activity can recognise the returned
        // result.
        activity.startActivityForResult(intent, activity.refreshRequestCode)
    }

    override fun onTemplateInfo(template: GetTemplatesModel) {

    }

}
