/*
 * Handles row clicks on the user-template screen; only edit does anything. It shows the loader,
 * fetches the template by id, and opens the prerequisite screen for a result, passing the template
 * fields as extras. Poster, delete and copy clicks are empty.
 */
package app.contentcreator.listeners

import android.content.Intent
import android.view.View
import app.billing.SortTemplateRepo
import app.ui.adapter2.SortTemplateAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity
import com.alvovan.adbanao.content_creator.activites.UserTemplateActivity
import com.alvovan.adbanao.model.SortTemplateModel
import com.airbnb.lottie.LottieAnimationView
import java.util.ArrayList

class UserTemplateListener(private val activity: UserTemplateActivity) :
    SortTemplateAdapter.SortTemplateListener {

    override fun onEditClick(sortTemplateModel: SortTemplateModel) {
        val templateId = sortTemplateModel.id
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE

        SortTemplateRepo.getTemplateById(templateId, UserTemplateLoadCallback(activity) { body ->
            body.id = null
            body.adminTemplateId = null

            val intent = Intent(activity, PartnerCcTemplatePrerequisiteActivity::class.java)
            intent.putExtra("is_admin", true)
            intent.putExtra("is_old_template", true)
            intent.putExtra("feature_image", body.featureImage)
            intent.putExtra("category_id", body.categoryId)
            // A "1080:1080" ratio is sent as "2400:2400"; any other value is passed as is, and a
            // null ratio stays null.
            intent.putExtra("aspect_ratio", body.aspect_ratio?.split(":").let { parts ->
                if (parts != null && parts.size > 1 && parts[0] == "1080" && parts[1] == "1080") "2400:2400" else body.aspect_ratio?.toString()
            })
            intent.putExtra("industry", body.industry)
            intent.putExtra("sub_category_id", body.sub_category_id)
            intent.putExtra("language", body.language)
            intent.putExtra("template_name", body.templateName)
            intent.putExtra("caption", body.caption)
            intent.putExtra("event_id", body.eventId)

            // A null sub-industry list becomes an empty list, so the extra is always present.
            val subIndustryArrayList = ArrayList<String>()
            body.subIndustryIdList?.let { subIndustryArrayList.addAll(it) }

            intent.putStringArrayListExtra("sub_industry_type", subIndustryArrayList)
            intent.putExtra("template", body)
            // The request code is the activity's maxItems value, so the result handler must check
            // that same number.
            activity.startActivityForResult(intent, activity.maxItems)
        })
    }

    override fun onPosterClick(template: SortTemplateModel) {
        // Do nothing
    }

    override fun onDeleteClick(template: SortTemplateModel) {
        // Do nothing
    }

    override fun onCopyClick(template: SortTemplateModel) {
        // Do nothing
    }

}
