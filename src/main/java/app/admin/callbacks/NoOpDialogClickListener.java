/*
 * A dialog button listener that ignores the click and keeps no state, so the one shared INSTANCE
 * can be reused.
 */
package app.admin.callbacks;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    public NoOpDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
