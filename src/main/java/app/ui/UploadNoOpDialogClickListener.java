/*
 * Dialog button listener that does nothing when clicked; its shared static instance lets callers
 * supply a listener that takes no action.
 */
package app.ui;

import android.content.DialogInterface;

public final class UploadNoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final UploadNoOpDialogClickListener instance = new UploadNoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Intentionally empty.
    }
}
