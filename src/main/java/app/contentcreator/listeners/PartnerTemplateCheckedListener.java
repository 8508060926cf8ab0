/*
 * Reacts to a check box on the template prerequisite screen. Checking it with a poster size chosen
 * hides the scan section and opens the layout picker for that size. Checking it with no size only
 * shows a toast, and unchecking shows the scan section again.
 */
package app.contentcreator.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.AdminSelectLayoutActivity;
import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;

import fr.ganfra.materialspinner.MaterialSpinner;
import kotlin.jvm.internal.Intrinsics;

/***
 * PartnerTemplateChecked
 */
public final class PartnerTemplateCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PartnerCcTemplatePrerequisiteActivity activity;

    public PartnerTemplateCheckedListener(PartnerCcTemplatePrerequisiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PartnerCcTemplatePrerequisiteActivity partnerCcTemplatePrerequisiteActivity = this.activity;
        Intrinsics.checkNotNullParameter(partnerCcTemplatePrerequisiteActivity, "this$0");
        if (isChecked) {
            // A size must be chosen first; when the spinner has no selected item the toast below
            // is shown, and the box is left checked.
            if (((MaterialSpinner) partnerCcTemplatePrerequisiteActivity._$_findCachedViewById(R.id.posterSizeSpinner)).getSelectedItem() != null) {
                ((LinearLayout) partnerCcTemplatePrerequisiteActivity._$_findCachedViewById(R.id.scanLinearLayout)).setVisibility(View.GONE);
                Intent intent = new Intent(partnerCcTemplatePrerequisiteActivity, AdminSelectLayoutActivity.class);
                // The size label's asterisks become colons; for example, a selection shown as 4*5
                // is sent as 4:5.
                intent.putExtra("aspect_ratio", ((MaterialSpinner) partnerCcTemplatePrerequisiteActivity
                                ._$_findCachedViewById(R.id.posterSizeSpinner))
                                .getSelectedItem()
                                .toString().replace("*", ":"));
                intent.putExtra("from_create_template", true);
                // The static listener is set before startActivity, and each check replaces it with
                // a new LayoutSelectListener bound to this activity.
                AdminSelectLayoutActivity.templateListener = new LayoutSelectListener(partnerCcTemplatePrerequisiteActivity);
                partnerCcTemplatePrerequisiteActivity.startActivity(intent);
                return;
            }
            // Nothing else changes on this path: the scan section keeps its current visibility.
            Toast.makeText(partnerCcTemplatePrerequisiteActivity, "Please select the size", Toast.LENGTH_LONG).show();
            return;
        }
        ((LinearLayout) partnerCcTemplatePrerequisiteActivity._$_findCachedViewById(R.id.scanLinearLayout)).setVisibility(View.VISIBLE);
    }
}
