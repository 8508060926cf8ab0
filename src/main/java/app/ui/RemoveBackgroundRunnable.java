/*
 * Closes the progress dialog and opens a RemoveBackgroundDialog for the given bitmap, with
 * cropping enabled and a BitmapSaveCallback that carries the fragment and the item position. The
 * dialog is kept on the fragment's optionsSheet field and shown through the child fragment
 * manager.
 */
package app.ui;

import android.graphics.Bitmap;

import app.ui.dialog.ProgressDialog2;
import app.ui.dialog.RemoveBackgroundDialog;

public final class RemoveBackgroundRunnable implements Runnable {
    public final ProgressDialog2 dialog;
    public final LogoFragment2 fragment;
    public final Bitmap bitmap;
    public final int position;

    public RemoveBackgroundRunnable(ProgressDialog2 dialog, LogoFragment2 fragment, Bitmap bitmap, int position) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.position = position;
    }

    @Override
    public final void run() {
        ProgressDialog2 dialog = this.dialog;
        LogoFragment2 fragment = this.fragment;
        Bitmap bitmap = this.bitmap;
        int position = this.position;
        dialog.dismiss();
        RemoveBackgroundDialog removeBackgroundDialog = new RemoveBackgroundDialog();
        // The crop flag, listener and bitmap are all set before show, so the dialog already has
        // them when it is displayed.
        fragment.optionsSheet = removeBackgroundDialog;
        removeBackgroundDialog.showCrop = true;
        removeBackgroundDialog.listener = new BitmapSaveCallback(fragment, position);
        removeBackgroundDialog.originalBitmap = bitmap;
        removeBackgroundDialog.show(fragment.getChildFragmentManager(), "removeBackgroundDialog");
    }
}
