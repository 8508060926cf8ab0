package app.ui.dialog;

import android.view.View;

public final class CloseDialogClickListener2 implements View.OnClickListener {
    public final WhatsNewDialog whatsNewDialog;

    public CloseDialogClickListener2(WhatsNewDialog whatsNewDialog) {
        this.whatsNewDialog = whatsNewDialog;
    }

    @Override
    public final void onClick(View view) {
        // Closes the what's-new dialog. Nothing else happens on this click.
        this.whatsNewDialog.dismiss();
    }
}
