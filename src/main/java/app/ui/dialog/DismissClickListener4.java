package app.ui.dialog;

import android.view.View;

import u.v.c.k_2;

/**
 * Closes the info dialog on click, with no callback to any listener.
 */
public final class DismissClickListener4 implements View.OnClickListener {
    public final InfoDialogFragment fragment;

    public DismissClickListener4(InfoDialogFragment infoDialogFragment) {
        this.fragment = infoDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        InfoDialogFragment infoDialogFragment = this.fragment;
        k_2.f(infoDialogFragment, "this$0");
        infoDialogFragment.dismiss();
    }
}
