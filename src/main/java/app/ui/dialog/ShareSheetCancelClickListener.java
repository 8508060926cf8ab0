/*
 * Reports the explore choice of the add-audio suggestion dialog to its listener, when one exists,
 * and dismisses that dialog afterwards.
 */
package app.ui.dialog;

import android.view.View;

public final class ShareSheetCancelClickListener implements View.OnClickListener {
    public final AddAudioSuggestDialog dialog;

    public ShareSheetCancelClickListener(AddAudioSuggestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onExplore();
        }
        dialog.dismiss();
    }
}
