/*
 * Dialog button listener that ignores every click; the shared static instance serves wherever a
 * button needs a listener but no action.
 */
package app.ui;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public static final EmptyDialogClickListener instance = new EmptyDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Intentionally empty.
    }
}
