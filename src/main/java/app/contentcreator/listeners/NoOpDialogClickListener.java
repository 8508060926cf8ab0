/*
 * Stateless dialog button listener exposed as a single shared INSTANCE for any button that needs
 * no action.
 */
package app.contentcreator.listeners;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    // Nothing to do; the dialog just closes
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
