/*
 * Opens a LanguageDialog from the edit screen. The dialog is preselected with the current language
 * and given the template's industry sub-category, and it reports the choice through
 * LanguageSelectCallback.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;

import app.ui.dialog.LanguageDialog;
import kotlin.jvm.internal.Intrinsics;

public final class EditLanguageClickListener implements View.OnClickListener {

    public final EditActivity activity;

    public EditLanguageClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        LanguageDialog languageDialog = new LanguageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("selected_language", activity.selectedLanguage);
        // The screen's intent must carry a "template" parcelable of type GetTemplatesModel.
        // Without it, the next check throws and no dialog appears.
        Parcelable parcelableExtra = activity.getIntent().getParcelableExtra("template");
        Intrinsics.checkNotNull(parcelableExtra);
        bundle.putString("industry_sub_category", String.valueOf(((GetTemplatesModel) parcelableExtra).getIndustrySubCategory()));
        // When showLimitedLanguages is set, the dialog gets a fixed list of seven languages under
        // "language_list"; otherwise no list key is sent.
        if (activity.showLimitedLanguages) {
            bundle.putStringArrayList("language_list",
                    kotlin.collections.CollectionsKt.arrayListOf(new String[]{"English", "Hindi", "Marathi", "Gujarati", "Bangali", "Tamil", "Telgu"}));
        }
        languageDialog.setArguments(bundle);
        // The callback is assigned before show, so it is in place by the time the dialog can
        // report a selection.
        languageDialog.listener = new LanguageSelectCallback(activity);
        languageDialog.show(activity.getSupportFragmentManager(), "languageDialog");
    }
}
