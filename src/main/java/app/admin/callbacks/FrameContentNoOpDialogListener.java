/*
 * A stateless dialog button listener with an empty handler; the static INSTANCE gives callers one
 * shared object instead of a new one per dialog.
 */
package app.admin.callbacks;

import android.content.DialogInterface;

public final class FrameContentNoOpDialogListener implements DialogInterface.OnClickListener {
    public static final FrameContentNoOpDialogListener INSTANCE = new FrameContentNoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Nothing to do; the dialog just closes.
    }
}
