/*
 * Routes row clicks from the sorted template list on the approved-template screen to the
 * activity's static helpers. An edit click first fetches the template by id and then opens the
 * editor with the result, a delete click shows the confirmation dialog, and poster and copy clicks
 * are ignored.
 */
package app.contentcreator.listeners

import app.ui.adapter2.SortTemplateAdapter
import com.alvovan.adbanao.content_creator.activites.PartnerCCApprovedTemplateActivity
import com.alvovan.adbanao.model.SortTemplateModel

class ApprovedTemplateListener(
    private val activity: PartnerCCApprovedTemplateActivity
) : SortTemplateAdapter.SortTemplateListener {

    override fun onEditClick(sortTemplateModel: SortTemplateModel) {
        // The editor call is passed as the fetch's callback, so it waits for the fetched template
        // model.
        PartnerCCApprovedTemplateActivity.fetchApprovedTemplates(activity, sortTemplateModel.id) { templateModel ->
            PartnerCCApprovedTemplateActivity.openTemplateEditor(activity, templateModel)
        }
    }

    override fun onPosterClick(template: SortTemplateModel) {}

    override fun onDeleteClick(template: SortTemplateModel) {
        PartnerCCApprovedTemplateActivity.showDeleteDialog(activity, template)
    }

    override fun onCopyClick(template: SortTemplateModel) {}

}
