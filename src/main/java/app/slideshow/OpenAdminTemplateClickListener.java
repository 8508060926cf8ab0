/*
 * On a click, opens the admin sub-category screen for a template shown in the info dialog. It logs
 * the template as JSON, copies its fields into intent extras under fixed keys, adds a slide-show
 * flag, the sub-industry ids and the whole template object, then starts the activity from the
 * dialog.
 */
package app.slideshow;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

public final class OpenAdminTemplateClickListener implements View.OnClickListener {
    public final TemplateInfoDialog dialog;
    public final GetTemplatesModel template;

    public OpenAdminTemplateClickListener(TemplateInfoDialog templateInfoDialog, GetTemplatesModel getTemplatesModel) {
        this.dialog = templateInfoDialog;
        this.template = getTemplatesModel;
    }

    @Override
    public final void onClick(View view) {
        TemplateInfoDialog dialog = this.dialog;
        GetTemplatesModel template = this.template;
        Log.e("adminTemplateView", "template " + new Gson().toJson(template));
        Intent intent = new Intent(dialog.requireContext(), SubCategoryAdminActivity.class);
        intent.putExtra("is_admin", true);
        intent.putExtra("feature_image", template.getFeatureImage());
        intent.putExtra("is_status", template.getShowInStatus());
        intent.putExtra("category_id", template.getCategoryId());
        intent.putExtra("aspect_ratio", template.getAspect_ratio());
        intent.putExtra("industry", template.getIndustry());
        intent.putExtra("sub_category_id", template.getSub_category_id());
        intent.putExtra("language", template.getLanguage());
        intent.putExtra("template_name", template.getTemplateName());
        intent.putExtra("caption", template.getCaption());
        intent.putExtra("event_id", template.getEventId());
        // equals is called on the literal, so only the exact type slide_show gives true; any other
        // type, null included, gives false.
        if ("slide_show".equals(template.getTemplateType())) {
            intent.putExtra("slide_show_create", true);
        } else {
            intent.putExtra("slide_show_create", false);
        }
        // A null sub-industry list becomes an empty list, so the started screen always finds a
        // list under this key.
        ArrayList<String> list = new ArrayList<>();
        List<String> subIndustryIdList = template.getSubIndustryIdList();
        if (subIndustryIdList != null) {
            list.addAll(subIndustryIdList);
        }
        intent.putStringArrayListExtra("sub_industry_type", list);
        intent.putExtra("template", template);
        dialog.startActivity(intent);
    }
}
