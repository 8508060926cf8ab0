/*
 * Click handler that closes an IndustrySelectDialog. Nothing chosen in the dialog is passed back
 * on this path.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class IndustryDismissClickListener implements View.OnClickListener {
    public final IndustrySelectDialog fragment;

    public IndustryDismissClickListener(IndustrySelectDialog industrySelectFragment) {
        this.fragment = industrySelectFragment;
    }

    @Override
    public final void onClick(View view) {
        IndustrySelectDialog industrySelectFragment = this.fragment;
        // The fragment field is final and set once in the constructor, so this check fails only if
        // null was passed in.
        Intrinsics.checkNotNullParameter(industrySelectFragment, "this$0");
        industrySelectFragment.dismiss();
    }
}
