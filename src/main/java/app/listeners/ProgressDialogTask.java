/*
 * Runnable that shows the edit screen's progress dialog as non-cancelable, with Processing image
 * as its title argument, under the progressDialog tag.
 */
package app.listeners;

import android.os.Bundle;

import app.ui.dialog.ProgressDialog2;

import com.alvovan.adbanao.activities.EditActivity;

/* Lambda implementation of Runnable */
public final class ProgressDialogTask implements Runnable {
    public final ProgressDialog2 dialog;
    public final EditActivity activity;

    public ProgressDialogTask(final ProgressDialog2 dialog, final EditActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.dialog.setCancelable(false);
        // The arguments are set before show, because a fragment does not accept new arguments once
        // its state has been saved.
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        this.dialog.setArguments(bundle);
        this.dialog.show(this.activity.getSupportFragmentManager(), "progressDialog");
    }
}
