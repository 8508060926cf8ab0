package app.cartoon.script.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses the [CartoonLayoutDialog].
 */
public final class DismissDialogListener implements View.OnClickListener {

    public final CartoonLayoutDialog fragment;

    public DismissDialogListener(CartoonLayoutDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        m.s.a.l_2 dialog = this.fragment;
        int defaultRequestCode = CartoonLayoutDialog.defaultRequestCode;
        // Throws NullPointerException if built with a null dialog; otherwise every click dismisses
        // it.
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
