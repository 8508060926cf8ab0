package app.ui.dialog;

import android.view.View;

public final class DialogDoneClickListener implements View.OnClickListener {
    public final RemoveBgPreviewDialog removeBgPreviewDialog2;

    public DialogDoneClickListener(RemoveBgPreviewDialog removeBgPreviewDialog2) {
        this.removeBgPreviewDialog2 = removeBgPreviewDialog2;
    }

    @Override
    public final void onClick(View view) {
        // onConfirm fires before dismiss. The dialog closes whether or not a listener is set.
        RemoveBgPreviewDialog.RemoveBgPreviewListener removeBgPreviewListener = this.removeBgPreviewDialog2.listener;
        if (removeBgPreviewListener != null) {
            removeBgPreviewListener.onConfirm();
        }
        this.removeBgPreviewDialog2.dismiss();
    }
}
