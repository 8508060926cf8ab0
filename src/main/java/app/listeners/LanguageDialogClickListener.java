/*
 * Shows the business preference dialog from the profile screen on tap, tagged languageDialog in
 * the activity's fragment manager.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.MyProfileActivity;

import app.ui.BusinessPrefDialog;

public final class LanguageDialogClickListener implements View.OnClickListener {
    public final MyProfileActivity activity;

    @Override
    public final void onClick(final View view) {
        final BusinessPrefDialog businessPrefDialog = new BusinessPrefDialog();
        // With NoOpCallback as the listener, the dialog's result is not acted on here.
        businessPrefDialog.setListener(new NoOpCallback());
        businessPrefDialog.show(activity.getSupportFragmentManager(), "languageDialog");
    }

    public LanguageDialogClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }
}
