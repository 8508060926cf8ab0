/*
 * Packages a path and a progress dialog so the activity's uploadImage can run later, on whatever
 * thread or queue executes this Runnable.
 */
package app.listeners;

import app.ui.dialog.ProgressDialog2;

import com.alvovan.adbanao.activities.BackgroundRemovalActivity;

public final class BackgroundRemovalRunnable implements Runnable {

    /**
     * The fields are fixed at construction, so every run passes the same three values.
     */
    public final BackgroundRemovalActivity activity;
    public final String path;
    public final ProgressDialog2 dialog;

    public BackgroundRemovalRunnable(BackgroundRemovalActivity activity, String path, ProgressDialog2 pdialog) {
        this.activity=activity;
        this.path=path;
        this.dialog = pdialog;


    }

    @Override
    public final void run() {

        activity.uploadImage(path,dialog);

    }
}
