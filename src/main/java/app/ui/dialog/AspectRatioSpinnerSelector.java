/*
 * Runnable that preselects the poster size spinner of an IndustrySelectDialog by matching the
 * dialog's "aspect_ratio" argument against the given list of size labels.
 */
package app.ui.dialog;

import android.os.Bundle;

import com.alvovan.adbanao.R;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AspectRatioSpinnerSelector implements Runnable {
    public final IndustrySelectDialog fragment;
    public final List list;

    public AspectRatioSpinnerSelector(IndustrySelectDialog industrySelectFragment, List list) {
        this.fragment = industrySelectFragment;
        this.list = list;
    }

    @Override
    public final void run() {
        IndustrySelectDialog industrySelectFragment = this.fragment;
        List list = this.list;
        Intrinsics.checkNotNullParameter(industrySelectFragment, "this$0");
        Bundle arguments = industrySelectFragment.getArguments();
        // A missing arguments bundle or "aspect_ratio" entry fails here with an exception instead
        // of skipping the selection.
        Intrinsics.checkNotNull(arguments);
        String string = arguments.getString("aspect_ratio");
        Intrinsics.checkNotNull(string);
        Intrinsics.checkNotNullExpressionValue(string, "arguments!!.getString(\"aspect_ratio\")!!");
        // The argument uses ":" where list entries use "*", so "16:9" is looked up as "16*9". No
        // match gives -1 and leaves the spinner as it is.
        int indexOf = list.indexOf(kotlin.text.StringsKt.replace(string, ":", "*", false));
        // The spinner position is the list index plus one, so a match at index 2 selects spinner
        // row 3.
        if (indexOf >= 0) {
            ((MaterialSpinner) industrySelectFragment._$_findCachedViewById(R.id.posterSizeSpinner)).setSelection(indexOf + 1);
        }
    }
}
