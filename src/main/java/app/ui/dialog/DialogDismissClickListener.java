/*
 * Click handler that only dismisses the multi-account dialog it holds, with no listener callback
 * and no use of the clicked view.
 */
package app.ui.dialog;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final MultiAccountDialog multiAccountDialog;

    public DialogDismissClickListener(MultiAccountDialog multiAccountDialog) {
        this.multiAccountDialog = multiAccountDialog;
    }

    @Override
    public final void onClick(View view) {
        this.multiAccountDialog.dismiss();
    }
}
