/*
 * On a click, opens the script-details screen for a cartoon template shown in the info dialog. It
 * requires the template to be non-null, logs it as JSON, puts the whole object and several of its
 * fields into intent extras, and starts the activity through the dialog's context.
 */
package app.slideshow;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity;

import com.google.gson.Gson;
import unnamed.CartoonAllData;

public final class OpenScriptDetailsClickListener implements View.OnClickListener {
    public final TemplateInfoDialog dialog;
    public final CartoonAllData cartoonTemplate;

    public OpenScriptDetailsClickListener(TemplateInfoDialog templateInfoDialog, CartoonAllData cartoonAllData) {
        this.dialog = templateInfoDialog;
        this.cartoonTemplate = cartoonAllData;
    }

    @Override
    public final void onClick(View view) {
        TemplateInfoDialog dialog = this.dialog;
        CartoonAllData template = this.cartoonTemplate;
        // The template must be there: its fields go into the extras below.
        java.util.Objects.requireNonNull(template);
        Intent intent = new Intent(dialog.getContext(), CreateScriptDetailsActivity.class);
        Log.e("cartoon_template", new Gson().toJson(template));
        // The whole object and its separate fields are both sent; the keys aspect_ratio,
        // template_name, caption, industry and language match those OpenAdminTemplateClickListener
        // uses.
        intent.putExtra("cartoon_template", template);
        intent.putExtra("aspect_ratio", template.getAspect_ratio());
        intent.putExtra("template_name", template.getTemplate_name());
        intent.putExtra("caption", template.getCaption());
        intent.putExtra("industry", template.getIndustry());
        intent.putExtra("designer_name", template.getDesigner_name());
        intent.putExtra("designer_id", template.getDesigner_id());
        intent.putExtra("language", template.getLanguage());
        intent.putExtra("language_id", template.getLanguage_id());
        Context context = dialog.getContext();
        // The activity is started from the dialog's context, and only when that context is
        // non-null.
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
