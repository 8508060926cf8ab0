/*
 * Dismisses the industry suggestion dialog when its view is clicked; nothing else is reported or
 * changed.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final IndustrySuggestionDialog dialog;

    public DismissClickListener(IndustrySuggestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
