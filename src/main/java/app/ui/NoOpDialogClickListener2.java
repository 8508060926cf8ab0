/*
 * Dialog button listener whose click does nothing; callers share the single static instance
 * instead of creating new ones.
 */
package app.ui;

import android.content.DialogInterface;

public final class NoOpDialogClickListener2 implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener2 instance = new NoOpDialogClickListener2();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Intentionally empty.
    }
}
