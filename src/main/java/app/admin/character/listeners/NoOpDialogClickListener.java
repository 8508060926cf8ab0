/*
 * Stateless dialog click handler with an empty body. The single INSTANCE can be passed wherever a
 * listener is required.
 */
package app.admin.character.listeners;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Intentionally does nothing
    }
}
