package app.slideshow;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity;

import com.google.gson.Gson;
import unnamed.CartoonAllData;
import unnamed.CartoonDataUtils;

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
        // Called first, so any change it makes to the template shows up in the log and in the
        // extras.
        CartoonDataUtils.prepare(template);
        Intent intent = new Intent(dialog.getContext(), CreateScriptDetailsActivity.class);
        Log.e("cartoon_template", new Gson().toJson(template));
        // The whole template travels in one extra. Its key fields are also sent as separate
        // extras.
        intent.putExtra("cartoon_template", template);
        intent.putExtra("aspect_ratio", template.aspectRatio);
        intent.putExtra("template_name", template.templateName);
        intent.putExtra("caption", template.caption);
        intent.putExtra("industry", template.industry);
        intent.putExtra("designer_name", template.designerName);
        intent.putExtra("designer_id", template.designerId);
        intent.putExtra("language", template.language);
        intent.putExtra("language_id", template.languageId);
        Context context = dialog.getContext();
        // Checked because a fragment's getContext() returns null once it is detached.
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
