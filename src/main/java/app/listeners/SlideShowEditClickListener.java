/*
 * Opens the editor to build a slide show from the activity's template. It copies the admin,
 * bookmark and industry flags and the creator id from the incoming intent, along with the
 * template's fields as extras. It marks the session as a user slide show made from a predefined
 * template and starts EditActivity for a result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.activities.UserSlideShowActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;

public final class SlideShowEditClickListener implements View.OnClickListener {
    public final UserSlideShowActivity activity;

    public SlideShowEditClickListener(UserSlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, EditActivity.class);
        // Boolean extras fall back to false when the incoming intent lacks them.
        intent.putExtra(
                "is_admin", activity.getIntent().getBooleanExtra(
                        "is_admin",
                        false
                )
        );
        intent.putExtra("cc_user_id", activity.getIntent().getStringExtra("cc_user_id"));
        // Each template field is read behind a null check, so a missing templateModel gives null
        // extras under the same keys rather than an exception.
        intent.putExtra("feature_image", activity.templateModel == null ? null : activity.templateModel.getFeatureImage());
        intent.putExtra("is_status", activity.templateModel == null ? null : activity.templateModel.getStatus());
        intent.putExtra("category_id", activity.templateModel == null ? null : activity.templateModel.getCategoryId());
        intent.putExtra("aspect_ratio", activity.templateModel == null ? null : activity.templateModel.getAspect_ratio());
        intent.putExtra("sub_category_id", activity.templateModel == null ? null : activity.templateModel.getSub_category_id());
        intent.putExtra("language", activity.templateModel == null ? null : activity.templateModel.getLanguage());
        intent.putExtra("template_name", activity.templateModel == null ? null : activity.templateModel.getTemplateName());
        intent.putExtra("caption", activity.templateModel == null ? null : activity.templateModel.getCaption());
        // This flag and the two slide-show flags below are always true here, whatever the
        // template.
        intent.putExtra("is_using_predefine_template", true);
        intent.putExtra("event_id", activity.templateModel == null ? null : activity.templateModel.getEventId());
        intent.putExtra("city_id", activity.templateModel == null ? null : activity.templateModel.getCityId());
        intent.putExtra("industry", activity.templateModel == null ? null : activity.templateModel.getIndustry());
        intent.putExtra("is_slide_show_by_user", true);
        intent.putExtra("slide_show_create", true);
        intent.putExtra(
                "is_bookmark", activity.getIntent().getBooleanExtra(
                        "is_bookmark",
                        false
                )
        );
        intent.putExtra(
                "all_industry_selected", activity.getIntent().getBooleanExtra(
                        "all_industry_selected",
                        false
                )
        );
        // partner_cc_id and the whole model under template are added only when a template exists,
        // so the editor sees neither key otherwise.
        GetTemplatesModel template = activity.templateModel;
        if (template != null) {
            intent.putExtra("partner_cc_id", template.getPartnerCCId());
            intent.putExtra("template", activity.templateModel);
        }
        // The editor's answer returns to this activity tagged with templateRequestCode.
        activity.startActivityForResult(intent, activity.templateRequestCode);
    }
}
