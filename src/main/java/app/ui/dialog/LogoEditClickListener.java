/*
 * Turns the chosen logo template into an edit session. It splits the company name from the
 * fragment arguments into words, spreads them over the template's sorted text elements, drops text
 * elements left unused, and starts EditActivity for a result. A missing "logo" or "company_name"
 * argument throws NullPointerException before anything starts.
 */
package app.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.alvovan.adbanao.model.TemplateTextModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.util2.AppUtils;
import kotlin.text.StringsKt;

public final class LogoEditClickListener implements View.OnClickListener {
    public final UseLogoDialog fragment;

    public LogoEditClickListener(UseLogoDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Bundle arguments = fragment.getArguments();
        GetTemplatesModel model = arguments == null ? null : (GetTemplatesModel) arguments.getParcelable("logo");
        Bundle companyArguments = fragment.getArguments();
        String companyName = companyArguments == null ? null : companyArguments.getString("company_name");
        List<String> companyWords = null;
        if (companyName != null) {
            String trim = StringsKt.trim((CharSequence) companyName).toString();
            // Splitting on a single space keeps empty entries, so consecutive spaces inside the
            // name count as extra words.
            companyWords = StringsKt.split(trim, new String[]{" "}, false, 0);
        }
        Objects.requireNonNull(companyWords);

        List<TemplateTextModel> templateTexts = model == null ? null : model.getText();
        Objects.requireNonNull(templateTexts);
        if (templateTexts.size() > 1) {
            Collections.sort(templateTexts, new TemplatePositionComparator());
        }

        ArrayList<TemplateTextModel> texts = Objects.requireNonNull(model.getText());
        int lastIndex = 0;
        int companyNameText = -1;
        int index = 0;
        // Each text element takes as many words as its current text has, but the last element
        // takes every word still left. For example, words A B C D over two one-word texts become A
        // and B C D.
        for (TemplateTextModel element : texts) {
            int text = StringsKt.split(Objects.requireNonNull(element.getText()), new String[]{" "}, false, 0).size();
            int lastTextIndex = Objects.requireNonNull(model.getText()).size() - 1;
            int next = (index == lastTextIndex && (lastIndex + text) < companyWords.size())
                    ? companyWords.size() - lastIndex
                    : text;
            // When the words run out, this element gets whatever is left, possibly nothing, and
            // companyNameText marks the last element to keep. If this element got nothing, that
            // mark is one element back. For example, A B C over texts of 2, 2 and 1 words gives A
            // B, then C, and companyNameText is 1.
            if (next + lastIndex > companyWords.size()) {
                element.setText(TextUtils.join(" ", companyWords.subList(lastIndex, companyWords.size() - lastIndex + lastIndex)));
                companyNameText = lastIndex == companyWords.size() ? index - 1 : index;
                break;
            } else {
                element.setText(TextUtils.join(" ", companyWords.subList(lastIndex, next + lastIndex)));
                lastIndex += next;
            }
            index++;
        }
        // Removes the text elements after companyNameText, so slots the words did not fill are
        // dropped. A value of -1 means every slot was used, and nothing is removed.
        if (companyNameText != -1) { //remove others
            ArrayList<TemplateTextModel> remaining = Objects.requireNonNull(model.getText());
            remaining.removeAll(remaining.subList(companyNameText + 1, remaining.size()));
        }
        Intent intent = new Intent(fragment.requireContext(), EditActivity.class);
        AppUtils.putExtrasFlags(intent, "is_admin", true, "UserId", "cc_user_id");
        intent.putExtra("is_logo_edit", true);
        intent.putExtra("template", model);
        intent.putExtra("all_industry_selected", false);
        intent.putExtra("premium_design", false);
        intent.putExtra("is_using_predefine_template", true);
        intent.putExtra("hide_save_button", true);
        // The result returns to the fragment under logoRequestCode.
        fragment.startActivityForResult(intent, fragment.logoRequestCode);
    }
}
