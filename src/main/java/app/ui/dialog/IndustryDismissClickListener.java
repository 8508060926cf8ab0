package app.ui.dialog;

import android.view.View;

import u.v.c.k_2;

/**
 * Closes the industry dialog without applying or reporting any selection.
 */
public final class IndustryDismissClickListener implements View.OnClickListener {
    public final IndustrySelectFragment fragment;

    public IndustryDismissClickListener(IndustrySelectFragment industrySelectFragment) {
        this.fragment = industrySelectFragment;
    }

    @Override
    public final void onClick(View view) {
        IndustrySelectFragment industrySelectFragment = this.fragment;
        k_2.f(industrySelectFragment, "this$0");
        industrySelectFragment.dismiss();
    }
}
