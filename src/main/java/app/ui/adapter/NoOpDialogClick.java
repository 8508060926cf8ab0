package app.ui.adapter;

import android.content.DialogInterface;

public final class NoOpDialogClick implements DialogInterface.OnClickListener {
    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final NoOpDialogClick INSTANCE = new NoOpDialogClick();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog only closes; nothing else happens.
    }
}
