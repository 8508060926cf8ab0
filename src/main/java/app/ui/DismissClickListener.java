/*
 * Dismisses the dialog fragment it was built with on any click; the clicked view is not used.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener implements android.view.View.OnClickListener {
    public final EditTemplateDialogFragment fragment;

    public DismissClickListener(EditTemplateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(View view) {
        EditTemplateDialogFragment fragment = this.fragment;
        fragment.dismiss();
    }
}
