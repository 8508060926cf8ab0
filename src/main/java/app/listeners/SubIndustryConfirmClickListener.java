/*
 * Confirm button handler that saves the activity's selected sub-industry. With nothing selected,
 * the click does nothing.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.SubIndustrySelectActivity;
import com.alvovan.adbanao.model.SubIndustry;

public final class SubIndustryConfirmClickListener implements View.OnClickListener {
    public final SubIndustrySelectActivity activity;

    public SubIndustryConfirmClickListener(SubIndustrySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Read once into a local, so the value that was checked is the value that gets saved.
        SubIndustry selectedSubIndustry = activity.selectedIndustry;
        if (selectedSubIndustry != null) {
            activity.saveIndustry(selectedSubIndustry);
        }
    }
}
