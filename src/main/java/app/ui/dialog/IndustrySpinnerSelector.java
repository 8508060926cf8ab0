/*
 * Runnable that selects, in an IndustrySelectDialog's industry spinner, the entry equal to a
 * chosen industry name. The name is held in a shared ObjectRef, so run() reads the value current
 * when it executes, not the value when the runnable was built.
 */
package app.ui.dialog;

import com.alvovan.adbanao.R;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class IndustrySpinnerSelector implements Runnable {
    /**
     * Industry names in list order; the matching position is an index into this list.
     */
    public final ArrayList<String> industryList;
    public final ObjectRef selectedIndustry;
    public final IndustrySelectDialog dialog;

    public IndustrySpinnerSelector(ArrayList<String> arrayList, IndustrySelectDialog industrySelectDialog, ObjectRef objectRef) {
        this.industryList = arrayList;
        this.dialog = industrySelectDialog;
        this.selectedIndustry = objectRef;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List industryList = this.industryList;
        IndustrySelectDialog industrySelectDialog = this.dialog;
        ObjectRef selectedIndustry = this.selectedIndustry;
        Intrinsics.checkNotNullParameter(industryList, "$industryList");
        Intrinsics.checkNotNullParameter(industrySelectDialog, "this$0");
        Intrinsics.checkNotNullParameter(selectedIndustry, "$selectedIndustry");
        // Linear search for the first equal name, where areEqual treats two nulls as equal. If
        // nothing matches, i ends as -1 and the spinner is left unchanged.
        Iterator it = industryList.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (Intrinsics.areEqual((String) it.next(), selectedIndustry.element)) {
                break;
            } else {
                i++;
            }
        }
        // The spinner position is shifted by one from the list index, so a match at index 2
        // selects spinner position 3.
        if (i >= 0) {
            ((MaterialSpinner) industrySelectDialog._$_findCachedViewById(R.id.industryTypeSpinner)).setSelection(i + 1);
        }
    }
}
