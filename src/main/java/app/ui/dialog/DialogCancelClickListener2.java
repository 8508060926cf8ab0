/*
 * Click handler that closes a RemoveBgPreviewDialog without calling its listener, so no onConfirm
 * callback runs on this path.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelClickListener2 implements View.OnClickListener {
    public final RemoveBgPreviewDialog dialog;

    public DialogCancelClickListener2(RemoveBgPreviewDialog removeBgPreviewDialog) {
        this.dialog = removeBgPreviewDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RemoveBgPreviewDialog removeBgPreviewDialog = this.dialog;
        Intrinsics.checkNotNullParameter(removeBgPreviewDialog, "this$0");
        // The clicked view is not used, so any button wired to this handler closes the dialog the
        // same way.
        removeBgPreviewDialog.dismiss();
    }
}
