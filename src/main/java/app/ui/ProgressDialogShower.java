/*
 * Shows the given progress dialog as a non-cancelable child of the slideshow fragment, with the
 * title "Processing image" set through its arguments.
 */
package app.ui;

import android.os.Bundle;

import app.ui.dialog.ProgressDialog2;

public final class ProgressDialogShower implements Runnable {

    public final ProgressDialog2 progressDialog;

    public final TemplateSlideShowFragment fragment;

    public ProgressDialogShower(ProgressDialog2 progressDialog, TemplateSlideShowFragment templateSlideShowFragment) {
        this.progressDialog = progressDialog;
        this.fragment = templateSlideShowFragment;
    }

    @Override
    public final void run() {
        ProgressDialog2 progressDialog = this.progressDialog;
        TemplateSlideShowFragment fragment = this.fragment;
        progressDialog.setCancelable(false);
        Bundle args = new Bundle();
        args.putString("title", "Processing image");
        // setArguments must run before show, because it throws IllegalStateException on a fragment
        // that is added and whose state is saved.
        progressDialog.setArguments(args);
        progressDialog.show(fragment.getChildFragmentManager(), "progressDialog");
    }
}
