/*
 * Dialog button listener with no effect, kept as one shared stateless INSTANCE that any dialog can
 * reuse.
 */
package app.admin.callbacks;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing.
 */
public final class LayoutNoopDialogListener implements DialogInterface.OnClickListener {
    public static final LayoutNoopDialogListener INSTANCE = new LayoutNoopDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op.
    }
}
