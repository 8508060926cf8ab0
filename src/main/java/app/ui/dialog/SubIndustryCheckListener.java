/*
 * Check-box handler in an IndustrySelectDialog that selects or clears all sub-industries in the
 * personal adapter at once.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.CompoundButton;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.SubIndustry;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;

import app.ui.adapter2.IndustrySelectAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SubIndustryCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final IndustrySelectDialog dialog;

    public SubIndustryCheckListener(IndustrySelectDialog industrySelectDialog) {
        this.dialog = industrySelectDialog;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        IndustrySelectDialog industrySelectDialog = this.dialog;
        Intrinsics.checkNotNullParameter(industrySelectDialog, "this$0");
        // With no adapter set yet, the check change has no effect.
        IndustrySelectAdapter industrySelectAdapter = industrySelectDialog.personalAdapter;
        if (industrySelectAdapter != null) {
            // The selection is cleared on both paths. Unchecking leaves nothing selected, and
            // checking refills the selection with every id, so earlier picks do not remain.
            industrySelectAdapter.selectedIds.clear();
            if (isChecked) {
                Iterable<SubIndustry> industries = industrySelectAdapter.getList();
                // The list is presized from the iterable's size when it is a collection, or 10
                // otherwise. For example, 4 sub-industries give 4 ids.
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(industries, 10));
                for (SubIndustry subIndustry : industries) {
                    arrayList.add(subIndustry.getId());
                }
                // Checking also hides spinnerParty (View.GONE). Unchecking does not show it
                // again.
                industrySelectAdapter.selectedIds.addAll(arrayList);
                ((MaterialSpinner) industrySelectDialog._$_findCachedViewById(R.id.spinnerParty)).setVisibility(View.GONE);
            }
            // A full refresh rebinds every row after the change.
            industrySelectAdapter.notifyDataSetChanged();
        }
    }
}
