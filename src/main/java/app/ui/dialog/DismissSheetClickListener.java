/*
 * Closes the language dialog on tap without informing any listener or sending a request.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissSheetClickListener implements View.OnClickListener {
    public final LanguageDialog dialog;

    public DismissSheetClickListener(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
