/*
 * Dismisses the progress dialog, then renders the slide-show preview in one of three ways. The
 * choice comes from the fragment's "from" argument and its template field. The body matches
 * DismissAndOpenAltRunnable step for step.
 */
package app.ui.dialog;

import android.os.Bundle;

public final class DismissAndOpenRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final DialogSlideShowPreview fragment;

    @Override
    public final void run() {
        androidx.fragment.app.DialogFragment progressDialog = this.progressDialog;
        DialogSlideShowPreview fragment = this.fragment;
        progressDialog.dismiss();
        // Render according to the "from" argument, else the template, else the image paths
        Bundle arguments = fragment.getArguments();
        // This is a presence check on the key. Null arguments count as an absent key.
        if ((arguments != null && arguments.containsKey("from") ? 1 : 0) != 0) {
            fragment.renderTemplateList();
        } else if (fragment.template != null) {
            fragment.renderTemplates();
        } else {
            // Reached only when there is no "from" key and template is null.
            fragment.renderImagePaths();
        }
    }

    public DismissAndOpenRunnable(ProgressDialog2 progressDialog, DialogSlideShowPreview fragment) {
        this.progressDialog = progressDialog;
        this.fragment = fragment;
    }
}
