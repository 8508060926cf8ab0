/*
 * Dismisses the low-credit dialog it was built with, and calls no listener first.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final LowCreditDialog dialog;

    public DismissClickListener2(LowCreditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
