/*
 * Passes the add-audio suggestion dialog's "no" answer to its listener, if set, and then always
 * dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

public final class ShareSheetClickListener implements View.OnClickListener {
    public final AddAudioSuggestDialog dialog;

    public ShareSheetClickListener(AddAudioSuggestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onNo();
        }
        dialog.dismiss();
    }
}
