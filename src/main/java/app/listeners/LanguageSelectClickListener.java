/*
 * Click handler on the image slider screen that opens the preferred-language dialog with the
 * languages currently selected. If the activity has none selected yet, it first fills its list
 * from the template languages in the saved user data. The dialog gets the activity's selectedItems
 * list as an argument and reports choices to a LanguageSelectionListener for the same activity.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.ui.dialog.PreferLanguageDialog;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.activities.ImageSliderViewActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class LanguageSelectClickListener implements View.OnClickListener {
    public final ImageSliderViewActivity activity;

    public LanguageSelectClickListener(ImageSliderViewActivity imageSliderViewActivity) {
        this.activity = imageSliderViewActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        PreferLanguageDialog preferLanguageDialog = new PreferLanguageDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_only_english_selected", false);
        Collection selectedItems = activity.selectedItems;
        // Null and empty lists are treated the same way here.
        if ((selectedItems == null || selectedItems.isEmpty() ? 1 : 0) != 0) {
            // Gson turns the JSON read under the UserData key into brand details; a missing or
            // empty string gives null, and the language list is then skipped.
            UploadBrandDetailsModel uploadBrandDetailsModel = (UploadBrandDetailsModel) com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel.class).cast(new com.google.gson.Gson().fromJson(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class));
            List<String> templatePreferLanguageList = uploadBrandDetailsModel == null ? null : uploadBrandDetailsModel.getTemplatePreferLanguageList();
            if (templatePreferLanguageList != null) {
                // Entries are added to selectedItems directly, so it must already be a list object
                // at this point.
                activity.selectedItems.addAll(templatePreferLanguageList);
            }
        }
        bundle.putStringArrayList("selected_languages", activity.selectedItems);
        preferLanguageDialog.setArguments(bundle);
        preferLanguageDialog.languageSelectionListener = new LanguageSelectionListener(activity);
        preferLanguageDialog.show(activity.getSupportFragmentManager(), "languageDialog");
    }
}
