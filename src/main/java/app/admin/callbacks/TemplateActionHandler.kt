/*
 * Reacts to actions on templates in the master admin search list. Delete asks for confirmation and
 * hands the template to a retry click listener when Yes is pressed. Copy opens the subcategory
 * screen with the template as it is. Info does the same after clearing the template's ids and
 * setting the current user as its partner. Edit does nothing.
 */
package app.admin.callbacks

import androidx.appcompat.app.AlertDialog
import app.ui.adapter.TemplateAdapter3
import app.util.getStringValue
import com.alvovan.adbanao.admin.activities.MasterAdminSearchActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.adbanao.R

class TemplateActionHandler(private val activity: MasterAdminSearchActivity) :
    TemplateAdapter3.TemplateActionListener {

    override fun onTemplateEdit(template: GetTemplatesModel) {

    }

    override fun onTemplateDelete(template: GetTemplatesModel) {
        val builder =
            AlertDialog.Builder(activity).setTitle("Delete Image")
        builder.setMessage("Do you want to delete this image?")
        builder.setPositiveButton("Yes", TemplateRetryClickListener(activity, template))
        builder.setNegativeButton("No", MasterSearchNoOpDialogListener.INSTANCE)
        builder.setIcon(R.drawable.ic_delete_icon)
        builder.show()
    }

    override fun onTemplateCopy(template: GetTemplatesModel) {
        MasterAdminSearchActivity.openSubcategory(
            activity,
            template
        )

    }

    override fun onTemplateInfo(template: GetTemplatesModel) {
        // Both ids are cleared and partnerCCId is set from the stored "UserId" value before
        // opening, so the next screen receives the modified template object.
        template.id = null
        template.adminTemplateId = null
        template.partnerCCId = getStringValue("UserId")

        MasterAdminSearchActivity.openSubcategory(
            activity,
            template
        )
    }
}
