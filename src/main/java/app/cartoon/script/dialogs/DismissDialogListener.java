/*
 * Closes the TemplateConfirmDialog it holds when its view is clicked.
 */
package app.cartoon.script.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses the [TemplateConfirmDialog].
 */
public final class DismissDialogListener implements View.OnClickListener {

    public final TemplateConfirmDialog fragment;

    public DismissDialogListener(TemplateConfirmDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        androidx.fragment.app.DialogFragment dialog = this.fragment;
        int defaultRequestCode = TemplateConfirmDialog.defaultRequestCode;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // dismiss removes the dialog without calling its TemplateSelectionListener, so nothing is
        // passed on from this path.
        dialog.dismiss();
    }
}
