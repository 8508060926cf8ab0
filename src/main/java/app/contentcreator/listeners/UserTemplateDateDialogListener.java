/*
 * Opens a date range dialog from the user template screen, seeded with the activity's current from
 * and to dates.
 */
package app.contentcreator.listeners;

import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.content_creator.activites.UserTemplateActivity;

import app.cartoon.dialog.DateRangeDialog;

public final class UserTemplateDateDialogListener implements View.OnClickListener {
    public final UserTemplateActivity activity;

    public UserTemplateDateDialogListener(UserTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("from_date", this.activity.fromDate);
        // The keys "from_date" and "to_date" carry the current range in the dialog's arguments.
        bundle.putString("to_date", this.activity.toDate);
        DateRangeDialog dialog = new DateRangeDialog();
        dialog.setArguments(bundle);
        // The chosen range comes back through UserTemplateDateListener for this activity. A new
        // dialog is built on every click.
        dialog.listener = new UserTemplateDateListener(this.activity);
        dialog.show(this.activity.getSupportFragmentManager(), "PremiumDialog");
    }
}
