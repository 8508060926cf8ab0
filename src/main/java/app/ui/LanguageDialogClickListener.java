/*
 * Opens the language preference dialog from the category screen. The dialog is created with
 * "show_only_english_selected" set to false. It is given a RefreshCallback tied to this fragment
 * as its language listener, then shown in the fragment's child fragment manager under the tag
 * "languageDialog".
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import app.ui.dialog.LanguagePreferenceDialog;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageDialogClickListener implements View.OnClickListener {
    public final CategoryFragment fragment;

    public LanguageDialogClickListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public final void onClick(View view) {
        CategoryFragment categoryFragment = this.fragment;
        Intrinsics.checkNotNullParameter(categoryFragment, "this$0");
        LanguagePreferenceDialog languagePreferenceDialog = new LanguagePreferenceDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_only_english_selected", false);
        languagePreferenceDialog.setArguments(bundle);
        // The listener is attached before show, so it is in place when the dialog reports a
        // selection.
        languagePreferenceDialog.languageListener = new RefreshCallback(categoryFragment);
        languagePreferenceDialog.show(categoryFragment.getChildFragmentManager(), "languageDialog");
    }
}
