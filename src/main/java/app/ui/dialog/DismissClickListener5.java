/*
 * Closes the ProgressDialogFragment it was built with whenever the bound view is clicked.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissClickListener5 implements View.OnClickListener {
    public final ProgressDialogFragment dialog;

    public DismissClickListener5(final ProgressDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
