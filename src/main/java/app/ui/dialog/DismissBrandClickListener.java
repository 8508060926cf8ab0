/*
 * Closes the language preference dialog on tap, with no listener call and nothing saved.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissBrandClickListener implements View.OnClickListener {
    public final LanguagePreferenceDialog dialog;

    public DismissBrandClickListener(LanguagePreferenceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
