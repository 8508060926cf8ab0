/*
 * Runnable that shows a ProgressDialog2 over the picker activity, with back-press cancel turned
 * off and a title passed as a fragment argument.
 */
package app.elratia.picker;

import android.os.Bundle;

import com.alvovan.adbanao.activities.data.ElraTiaImagePickerActivity;

import app.ui.dialog.ProgressDialog2;

public final class ProgressDialogRunnable implements Runnable {
    public final ProgressDialog2 dialog;
    public final ElraTiaImagePickerActivity activity;

    @Override
    public final void run() {
        dialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        // Arguments are attached before show so the dialog has its title when it is created. It is
        // added under the tag progressDialog.
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "progressDialog");
    }

    public ProgressDialogRunnable(ProgressDialog2 dialog, ElraTiaImagePickerActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
