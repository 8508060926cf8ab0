package app.admin.callbacks;

import android.widget.CompoundButton;

import app.ui.adapter2.IndustrySelectAdapter;
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.alvovan.adbanao.model.SubIndustry;

import java.util.ArrayList;

/**
 * OnCheckedChangeListener for the "Select all" checkbox.
 * Clears the current selection, then selects all industry IDs if checked,
 * refreshes the adapter and notifies the activity.
 */
public final class SubIndustrySelectAllListener implements CompoundButton.OnCheckedChangeListener {

    public final SubCategoryAdminActivity activity;

    public SubIndustrySelectAllListener(SubCategoryAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no adapter, the selection is untouched and updateBusinessSubCategorySpinner is not called.
        IndustrySelectAdapter adapter = activity.businessIndustry;
        if (adapter != null) {
            // Clearing first means re-checking never adds the same ID twice, and unchecking leaves
            // the selection empty.
            adapter.selectedIds.clear();
            if (isChecked) {
                Iterable industries = adapter.getList();
                ArrayList ids = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(industries, 10));
                for (SubIndustry industry : (Iterable<SubIndustry>) industries) {
                    ids.add(industry.getId());
                }
                adapter.selectedIds.addAll(ids);
            }
            // Redraws every row, because any number of check states may have changed.
            adapter.notifyDataSetChanged();
            // Runs after the adapter update, so the activity sees the final selection.
            activity.updateBusinessSubCategorySpinner();
        }
    }
}
