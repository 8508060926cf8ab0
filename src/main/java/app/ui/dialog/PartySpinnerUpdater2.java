/*
 * Runnable that fills an IndustrySelectDialog's party spinner with the given names. If the
 * arguments carry "selected_party", it also selects the matching row. The adapter shows a copy of
 * the passed list, but the row index is looked up in the dialog's getPendingNames(). The two must
 * therefore hold the same names in the same order for the intended row to be picked.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.alvovan.adbanao.R;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PartySpinnerUpdater2 implements Runnable {
    public final List list;
    public final IndustrySelectDialog fragment;

    public PartySpinnerUpdater2(List list, IndustrySelectDialog industrySelectFragment) {
        this.list = list;
        this.fragment = industrySelectFragment;
    }

    @Override
    public final void run() {
        List list = this.list;
        IndustrySelectDialog industrySelectFragment = this.fragment;
        Intrinsics.checkNotNullParameter(industrySelectFragment, "this$0");
        // A null list leaves the spinner untouched, including its floating label.
        if (list != null) {
            ((MaterialSpinner) industrySelectFragment._$_findCachedViewById(R.id.spinnerParty)).setFloatingLabelText("Select Party");
            // Copying into a new ArrayList means later changes to the passed list do not reach the
            // adapter.
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(list);
            industrySelectFragment.getContext();
            Context requireContext = industrySelectFragment.requireContext();
            ArrayAdapter arrayAdapter = new ArrayAdapter(requireContext, com.adbanao.R.layout.adapter_subcategory_admin, arrayList);
            // The collapsed spinner uses the app's row layout, and the open list uses the
            // platform's simple dropdown row.
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((MaterialSpinner) industrySelectFragment._$_findCachedViewById(R.id.spinnerParty)).setAdapter(arrayAdapter);
            Bundle arguments = industrySelectFragment.getArguments();
            if (arguments != null && arguments.containsKey("selected_party")) {
                // This is a linear search for the first name equal to the argument, and areEqual
                // treats two nulls as equal. For example, names [A, B, C] with "selected_party" B
                // give index 1.
                Iterator<String> it = industrySelectFragment.getPendingNames().iterator();
                int index = 0;
                int selectedIndex = -1;
                while (true) {
                    if (it.hasNext()) {
                        String next = it.next();
                        Bundle arguments2 = industrySelectFragment.getArguments();
                        if (Intrinsics.areEqual(next, arguments2 == null ? null : arguments2.getString("selected_party"))) {
                            selectedIndex = index;
                            break;
                        }
                        index++;
                    } else {
                        break;
                    }
                }
                // No match leaves selectedIndex at -1, so the spinner keeps its current selection.
                if (selectedIndex >= 0) {
                    ((MaterialSpinner) industrySelectFragment._$_findCachedViewById(R.id.spinnerParty)).setSelection(selectedIndex);
                }
            }
        }
    }
}
