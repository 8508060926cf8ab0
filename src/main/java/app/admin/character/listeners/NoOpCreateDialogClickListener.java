/*
 * Stateless dialog button handler whose onClick does nothing. The shared INSTANCE lets callers
 * reuse one object instead of creating new ones.
 */
package app.admin.character.listeners;

import android.content.DialogInterface;

public final class NoOpCreateDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpCreateDialogClickListener INSTANCE = new NoOpCreateDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Intentionally does nothing
    }
}
