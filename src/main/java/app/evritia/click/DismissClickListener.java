/*
 * Closes the digital card dialog fragment it holds when the bound view is clicked.
 */
package app.evritia.click;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final DigitalCardDialogFragment fragment;

    public DismissClickListener(DigitalCardDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
