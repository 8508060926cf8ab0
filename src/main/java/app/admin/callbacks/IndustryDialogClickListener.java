/*
 * Opens a fresh IndustrySelectDialog on each click, prefilled from the activity's current choices.
 * It packs the fixed industry options, the hint, the chosen industry, the party, the sub-industry
 * and the all-selected flag into the dialog's arguments. It sets a FrameContentSelectionCallback
 * bound to the activity as the listener for the dialog's result.
 */
package app.admin.callbacks;

import android.os.Bundle;
import android.view.View;

import app.ui.dialog.IndustrySelectDialog;
import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity;

import java.util.ArrayList;

/**
 * OnClickListener that opens the industry selection dialog.
 * Populates available industries, restores the previously selected ones, and passes
 * the selection to {@link FrameContentSelectionCallback}.
 */
public final class IndustryDialogClickListener implements View.OnClickListener {

    public final FrameContentAdminActivity activity;

    public IndustryDialogClickListener(FrameContentAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IndustrySelectDialog industryDialog = new IndustrySelectDialog();
        ArrayList<String> availableIndustries = new ArrayList<>();
        availableIndustries.add("Personal");
        availableIndustries.add("Business");

        ArrayList<String> preSelectedSubIndustries = new ArrayList<>();
        // At most one pre-selected sub-industry is sent, and a null id gives an empty list. A
        // value such as 12 becomes "12" through intValue, which drops any fraction.
        Number bundledId = activity.previousSelectedId;
        if (bundledId != null) {
            preSelectedSubIndustries.add(String.valueOf(bundledId.intValue()));
        }

        Bundle arguments = new Bundle();
        arguments.putStringArrayList("spinner_data", availableIndustries);
        arguments.putString("spinner_hint", "Select Industry");
        arguments.putString("selected_industry", activity.industry);
        Integer lastSelectedId = activity.lastSelectedId;
        // A null lastSelectedId is stored under the key as a null string rather than left out; 4
        // would be stored as "4".
        arguments.putString("selected_party", lastSelectedId == null ? null : lastSelectedId.toString());
        arguments.putStringArrayList("selected_subindustry_ids", preSelectedSubIndustries);
        // The all-selected key takes its value from the activity's isPending flag.
        arguments.putBoolean("is_all_selected", activity.isPending);
        arguments.putBoolean("show_aspect_ratio", false);

        industryDialog.setArguments(arguments);
        // The listener is set before show, so it is already in place when the dialog reports a
        // selection.
        industryDialog.listener = new FrameContentSelectionCallback(activity);
        industryDialog.show(activity.getSupportFragmentManager(), "industryDialog");
    }
}
