/*
 * On click, stores "photo" under the PoliticianFrom key and opens a bottom option dialog. The
 * dialog's picks go to a BackgroundRemovalPickerListener for the same activity.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtilsKt;
import app.util.BottomOptionDialog;
import com.alvovan.adbanao.activities.BackgroundRemovalActivity;

public final class BackgroundRemovalClickListener implements View.OnClickListener {
    public final BackgroundRemovalActivity activity;

    public BackgroundRemovalClickListener(BackgroundRemovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtilsKt.saveString("PoliticianFrom", "photo");
        BottomOptionDialog dialog = BottomOptionDialog.newInstance(false, false);
        // The listener is assigned before show, so it is in place before the dialog can report a
        // pick.
        dialog.listener = new BackgroundRemovalPickerListener(activity);
        dialog.show(activity.getSupportFragmentManager(), "freeBackgroundRemove");
    }
}
