/*
 * Stateless dialog button listener with an empty action. Because it holds no state, one shared
 * INSTANCE can serve every dialog that needs it.
 */
package app.ui.adapter;

import android.content.DialogInterface;

public final class NoOpDialogCancelClick implements DialogInterface.OnClickListener {
    public static final NoOpDialogCancelClick INSTANCE = new NoOpDialogCancelClick();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog only closes; nothing else happens.
    }
}
