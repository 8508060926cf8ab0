/*
 * Runnable that closes the progress dialog and then renders the slide show preview from one of
 * three sources.
 */
package app.ui.dialog;

import android.os.Bundle;

public final class DismissAndNavigateRunnable implements Runnable {
    public final ProgressDialog2 dialog;
    public final DialogSlideShowPreview fragment;
    @Override
    public final void run() {
        ProgressDialog2 dialog = this.dialog;
        DialogSlideShowPreview fragment = this.fragment;
        dialog.dismiss();
        Bundle arguments = fragment.getArguments();
        // Priority: a "from" argument selects the template list, otherwise a non-null template
        // selects the templates, otherwise the image paths are rendered.
        if(arguments != null && arguments.containsKey("from")) {
            fragment.renderTemplateList();
        } else if(fragment.template != null) {
            fragment.renderTemplates();
        } else {
            fragment.renderImagePaths();
        }

    }


    public DismissAndNavigateRunnable(ProgressDialog2 dialog, DialogSlideShowPreview fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }
}
