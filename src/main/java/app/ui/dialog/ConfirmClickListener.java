/*
 * Handles the confirm button of the template preview dialog. It saves the dialog's selected frame,
 * calls onConfirm on the preview listener if one is set, and then dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements View.OnClickListener {
    public final TemplatePreviewDialog fragment;

    @Override
    public final void onClick(View view) {
        TemplatePreviewDialog fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The frame is saved before onConfirm runs, and it is saved even when no listener exists.
        fragment.saveSelectedFrame(fragment.selectedFrame);
        TemplatePreviewDialog.PreviewListener listener = fragment.listener;
        if (listener != null) {
            listener.onConfirm();
        }
        fragment.dismiss();
    }

    public ConfirmClickListener(TemplatePreviewDialog fragment) {
        this.fragment = fragment;
    }
}
