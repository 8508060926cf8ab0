package app.ui.dialog;

import android.view.View;

public final class DialogDoneClickListener implements View.OnClickListener {
    public final RemoveBgPreviewDialog2 removeBgPreviewDialog2;

    public DialogDoneClickListener(RemoveBgPreviewDialog2 removeBgPreviewDialog2) {
        this.removeBgPreviewDialog2 = removeBgPreviewDialog2;
    }

    @Override
    public final void onClick(View view) {
        // onDone fires before dismiss. The dialog closes whether or not a listener is set.
        RemoveBgPreviewDialog2.RemoveBgPreviewListener removeBgPreviewListener = this.removeBgPreviewDialog2.listener;
        if (removeBgPreviewListener != null) {
            removeBgPreviewListener.onDone();
        }
        this.removeBgPreviewDialog2.dismiss();
    }
}
