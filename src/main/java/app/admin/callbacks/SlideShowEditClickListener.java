/*
 * Opens the editor screen in admin slideshow mode and asks for a result back. It copies the
 * template details from the activity's launching intent into a new intent, forwarding most extras
 * unchanged. Four flags are always set to true. When the activity already holds a template, that
 * template and the partner id are added as well.
 */
package app.admin.callbacks;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.admin.activities.AdminSlideShowCreateActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SlideShowEditClickListener implements View.OnClickListener {
    public final AdminSlideShowCreateActivity activity;

    public SlideShowEditClickListener(AdminSlideShowCreateActivity adminSlideShowCreateActivity) {
        this.activity = adminSlideShowCreateActivity;
    }

    @Override
    public final void onClick(View view) {
        AdminSlideShowCreateActivity adminSlideShowCreateActivity = this.activity;
        int i = AdminSlideShowCreateActivity.NO_VALUE;
        Intrinsics.checkNotNullParameter(adminSlideShowCreateActivity, "this$0");
        Intent intent = new Intent(adminSlideShowCreateActivity, EditActivity.class);
        intent.putExtra("is_admin", true);
        // A string extra missing from the source intent is forwarded as null. A missing boolean
        // extra falls back to false.
        intent.putExtra("cc_user_id", adminSlideShowCreateActivity.getIntent().getStringExtra("cc_user_id"));
        intent.putExtra("feature_image", adminSlideShowCreateActivity.getIntent().getStringExtra("feature_image"));
        intent.putExtra("is_status", adminSlideShowCreateActivity.getIntent().getBooleanExtra("is_status", false));
        intent.putExtra("category_id", adminSlideShowCreateActivity.getIntent().getStringExtra("category_id"));
        intent.putExtra("aspect_ratio", adminSlideShowCreateActivity.getIntent().getStringExtra("aspect_ratio"));
        intent.putExtra("sub_category_id", adminSlideShowCreateActivity.getIntent().getStringExtra("sub_category_id"));
        intent.putExtra("language", adminSlideShowCreateActivity.getIntent().getStringExtra("language"));
        intent.putExtra("template_name", adminSlideShowCreateActivity.getIntent().getStringExtra("template_name"));
        intent.putExtra("caption", adminSlideShowCreateActivity.getIntent().getStringExtra("caption"));
        // This flag, like is_admin, is_slide_show_by_user and slide_show_create, is set to true on
        // every launch, whatever the incoming intent says.
        intent.putExtra("is_using_predefine_template", true);
        intent.putExtra("event_id", adminSlideShowCreateActivity.getIntent().getStringExtra("event_id"));
        intent.putExtra("city_id", adminSlideShowCreateActivity.getIntent().getStringExtra("city_id"));
        intent.putExtra("industry", adminSlideShowCreateActivity.getIntent().getStringExtra("industry"));
        intent.putExtra("is_slide_show_by_user", true);
        intent.putExtra("slide_show_create", true);
        // The sub-industry list is forwarded as a string array list extra. A missing list is
        // passed on as null.
        intent.putStringArrayListExtra("sub_industry_type", adminSlideShowCreateActivity.getIntent().getStringArrayListExtra("sub_industry_type"));
        intent.putExtra("all_industry_selected", adminSlideShowCreateActivity.getIntent().getBooleanExtra("all_industry_selected", false));
        // Without a template, neither template nor partner_cc_id is put, so the editor finds both
        // absent.
        if (adminSlideShowCreateActivity.template != null) {
            intent.putExtra("partner_cc_id", adminSlideShowCreateActivity.getIntent().getStringExtra("partner_cc_id"));
            intent.putExtra("template", adminSlideShowCreateActivity.template);
        }
        // templateRequestCode tags the editor's reply, which keeps it apart from the audio
        // picker's result, tagged with audioRequestCode.
        adminSlideShowCreateActivity.startActivityForResult(intent, adminSlideShowCreateActivity.templateRequestCode);
    }
}
