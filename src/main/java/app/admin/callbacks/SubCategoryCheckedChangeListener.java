/*
 * Handles a select-all checkbox for the personal industry list on the sub-category admin screen.
 * Checking it selects every sub-industry id in the adapter, and unchecking it clears the
 * selection. Either way the list redraws and the activity refreshes its personal sub-category
 * spinner. If the adapter has not been set yet, the change is ignored.
 */
package app.admin.callbacks;

import android.widget.CompoundButton;

import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.alvovan.adbanao.model.SubIndustry;

import java.util.ArrayList;

import app.ui.adapter2.IndustrySelectAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class SubCategoryCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SubCategoryAdminActivity activity;

    public SubCategoryCheckedChangeListener(SubCategoryAdminActivity subCategoryAdminActivity) {
        this.activity = subCategoryAdminActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SubCategoryAdminActivity subCategoryAdminActivity = this.activity;
        int i = SubCategoryAdminActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(subCategoryAdminActivity, "this$0");
        IndustrySelectAdapter adapter = subCategoryAdminActivity.personalIndustry;
        if (adapter != null) {
            // Clearing first means unchecking empties the selection, while checking replaces it
            // with exactly the adapter's current ids.
            adapter.selectedIds.clear();
            if (isChecked) {
                Iterable<SubIndustry> iterable = adapter.getList();
                // The capacity hint is the iterable's size when it is a collection, and 10
                // otherwise.
                ArrayList ids = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (SubIndustry industry : iterable) {
                    ids.add(industry.getId());
                }
                adapter.selectedIds.addAll(ids);
            }
            adapter.notifyDataSetChanged();
            // The spinner is refreshed after the adapter so that it reflects the new selection.
            subCategoryAdminActivity.updatePersonalSubCategorySpinner();
        }
    }
}
