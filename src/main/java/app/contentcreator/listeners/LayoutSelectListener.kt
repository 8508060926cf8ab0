/*
 * Stores the chosen layout on the activity and moves the poster size spinner to the entry that
 * matches the layout's aspect ratio. The entry is looked up in subCategoryNames, as filled by
 * TemplateSizeCallback.
 */
package app.contentcreator.listeners

import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.AdminSelectLayoutActivity
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import fr.ganfra.materialspinner.MaterialSpinner

class LayoutSelectListener(private val activity: PartnerCcTemplatePrerequisiteActivity) :
    AdminSelectLayoutActivity.TemplateSelectionListener {

    override fun onTemplateSelected(layout: GetTemplatesModel) {
        activity.layoutTemplate = layout
        // For example, "1080:1920" becomes "1080*1920", and if it is found at index 1 the spinner
        // selects 2. A miss (-1) selects nothing, while a null name list selects 1.
        layout.aspect_ratio?.let {
            (activity.subCategoryNames?.indexOf(
                it.replace(":", "*")
            ) ?: 0).takeIf { v -> v > -1 }?.let { value ->
                val index = value + 1
                activity.findViewById<MaterialSpinner>(R.id.posterSizeSpinner).setSelection(index)
            }
        }
    }
}
