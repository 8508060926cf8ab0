/*
 * Runnable that restores an IndustrySelectDialog's earlier choices from its arguments, using the
 * adapters and views the dialog already holds. It does nothing without a "selected_industry"
 * argument. The value "Business" restores the business adapter's selected ids and business
 * select-all box. Any other value restores the personal ones and may hide the party spinner. Both
 * paths redraw their adapter with notifyDataSetChanged, but the personal path does so only when
 * ids were restored.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter2.IndustrySelectAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class SubIndustryRestorer implements Runnable {
    public final IndustrySelectDialog fragment;

    public SubIndustryRestorer(IndustrySelectDialog industrySelectFragment) {
        this.fragment = industrySelectFragment;
    }

    @Override
    public final void run() {
        IndustrySelectDialog industrySelectFragment = this.fragment;
        Intrinsics.checkNotNullParameter(industrySelectFragment, "this$0");
        Bundle arguments = industrySelectFragment.getArguments();
        // The flag starts true and is cleared only when the ids key is absent, in whichever branch
        // runs.
        boolean hasSubIndustryIds = true;
        // No "selected_industry" key means there is nothing to restore, so every view keeps its
        // current state.
        if (!(arguments != null && arguments.containsKey("selected_industry"))) {
            return;
        }
        // The comparison is exact and case-sensitive, so "business" takes the personal path. A
        // missing "is_all_selected" key reads as false.
        if (!Intrinsics.areEqual(industrySelectFragment.getArguments() != null ? industrySelectFragment.getArguments().getString("selected_industry") : null, "Business")) {
            ((CheckBox) industrySelectFragment._$_findCachedViewById(R.id.personalSelectAllCheckBox)).setChecked(industrySelectFragment.getArguments() != null ? industrySelectFragment.getArguments().getBoolean("is_all_selected") : false);
            // When everything is selected, the party spinner is hidden (View.GONE) and reset
            // to its first row.
            if (((CheckBox) industrySelectFragment._$_findCachedViewById(R.id.personalSelectAllCheckBox)).isChecked()) {
                ((MaterialSpinner) industrySelectFragment._$_findCachedViewById(R.id.spinnerParty)).setVisibility(View.GONE);
                ((MaterialSpinner) industrySelectFragment._$_findCachedViewById(R.id.spinnerParty)).setSelection(0);
            }
            // Without a "selected_subindustry_ids" key, the personal adapter's selection is left
            // as it was and not redrawn.
            Bundle arguments2 = industrySelectFragment.getArguments();
            if (!(arguments2 != null && arguments2.containsKey("selected_subindustry_ids"))) {
                hasSubIndustryIds = false;
            }
            if (hasSubIndustryIds) {
                Bundle arguments3 = industrySelectFragment.getArguments();
                if (arguments3 != null) {
                    // Restoring replaces the adapter's selectedIds by clearing them and then
                    // adding the saved ids. For example, saved [3, 7] over current [1] leaves [3,
                    // 7].
                    ArrayList<String> stringArrayList = arguments3.getStringArrayList("selected_subindustry_ids");
                    if (stringArrayList != null) {
                        IndustrySelectAdapter industrySelectAdapter = industrySelectFragment.personalAdapter;
                        if (industrySelectAdapter != null) {
                            List<String> list = industrySelectAdapter.selectedIds;
                            if (list != null) {
                                list.clear();
                            }
                        }
                        IndustrySelectAdapter industrySelectAdapter2 = industrySelectFragment.personalAdapter;
                        if (!(industrySelectAdapter2 == null)) {
                            List<String> list2 = industrySelectAdapter2.selectedIds;
                            if (list2 != null) {
                                list2.addAll(stringArrayList);
                            }
                        }
                        IndustrySelectAdapter industrySelectAdapter3 = industrySelectFragment.personalAdapter;
                        if (industrySelectAdapter3 != null) {
                            // This is the only redraw of the personal list, and each early return
                            // above skips it.
                            industrySelectAdapter3.notifyDataSetChanged();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // This is the business path, and the ids key is checked the same way as in the personal
        // path.
        Bundle arguments4 = industrySelectFragment.getArguments();
        if (arguments4 == null || !arguments4.containsKey("selected_subindustry_ids")) {
            hasSubIndustryIds = false;
        }
        if (hasSubIndustryIds) {
            Bundle arguments5 = industrySelectFragment.getArguments();
            if (arguments5 != null) {
                ArrayList<String> stringArrayList2 = arguments5.getStringArrayList("selected_subindustry_ids");
                if (stringArrayList2 != null) {
                    // The business adapter gets the same clear-then-add replacement, and
                    // duplicates in the saved list are kept.
                    IndustrySelectAdapter industrySelectAdapter4 = industrySelectFragment.businessAdapter;
                    if (industrySelectAdapter4 != null) {
                        List<String> list3 = industrySelectAdapter4.selectedIds;
                        if (list3 != null) {
                            list3.clear();
                        }
                    }
                    IndustrySelectAdapter industrySelectAdapter5 = industrySelectFragment.businessAdapter;
                    if (!(industrySelectAdapter5 == null)) {
                        List<String> list4 = industrySelectAdapter5.selectedIds;
                        if (list4 != null) {
                            list4.addAll(stringArrayList2);
                        }
                    }
                }
            }
        }
        ((CheckBox) industrySelectFragment._$_findCachedViewById(R.id.businesSelectAllCheckBox)).setChecked(industrySelectFragment.getArguments() != null ? industrySelectFragment.getArguments().getBoolean("is_all_selected") : false);
        // Unlike the personal path, the business select-all box is set and the adapter is redrawn
        // even when no ids were saved, and the party spinner is not touched.
        RecyclerView.Adapter industrySelectAdapter6 = industrySelectFragment.businessAdapter;
        if (industrySelectAdapter6 != null) {
            industrySelectAdapter6.notifyDataSetChanged();
        }
    }
}
