package app.talnedor;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the dialog without calling the listener, so no bitmap is returned.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final RemoveBackgroundDialogFragment fragment;

    public CancelClickListener(RemoveBackgroundDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        RemoveBackgroundDialogFragment this$0 = fragment;
        int i = RemoveBackgroundDialogFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }
}
