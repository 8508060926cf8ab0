/*
 * Closes the no-access dialog when its view is tapped and has no other effect or callback.
 */
package app.ui.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final NoAccessDialog dialog;

    public CancelClickListener(NoAccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
