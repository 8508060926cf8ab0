package app.ui.dialog;

import android.os.Bundle;

import com.alvovan.adbanao.R;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.List;

import u.v.c.k_2;

/**
 * Preselects the poster size spinner from the "aspect_ratio" argument. The argument and its value
 * must both be present.
 */
public final class AspectRatioSpinnerSelector implements Runnable {
    public final IndustrySelectFragment fragment;
    public final List list;

    public AspectRatioSpinnerSelector(IndustrySelectFragment industrySelectFragment, List list) {
        this.fragment = industrySelectFragment;
        this.list = list;
    }

    @Override
    public final void run() {
        IndustrySelectFragment industrySelectFragment = this.fragment;
        List list = this.list;
        k_2.f(industrySelectFragment, "this$0");
        Bundle arguments = industrySelectFragment.getArguments();
        k_2.c(arguments);
        String string = arguments.getString("aspect_ratio");
        k_2.c(string);
        k_2.e(string, "arguments!!.getString(\"aspect_ratio\")!!");
        // A value not found in list gives -1 and leaves the spinner unchanged.
        int indexOf = list.indexOf(u.b0.a.C(string, ":", "*", false, 4));
        if (indexOf >= 0) {
            ((MaterialSpinner) industrySelectFragment._$_findCachedViewById(R.id.posterSizeSpinner)).setSelection(indexOf + 1);
        }
    }
}
