/*
 * Opens the app language dialog from SettingsActivity on each click. A new AppLanguageDialog is
 * shown through the activity's support fragment manager under the tag "AppLanguageChangeDialog",
 * by which the fragment manager can find it later.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.SettingsActivity;

import app.ui.dialog.AppLanguageDialog;

public final class LanguageChangeClickListener implements View.OnClickListener {
    public final  SettingsActivity activity;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        AppLanguageDialog dialog = new AppLanguageDialog();
        if (!dialog.isAdded()) {
            dialog.show(activity.getSupportFragmentManager(), "AppLanguageChangeDialog");
        }
    }

    public LanguageChangeClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
}
