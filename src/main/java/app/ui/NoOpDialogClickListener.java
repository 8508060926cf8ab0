/*
 * A dialog click listener whose onClick does nothing. The static INSTANCE lets callers share one
 * object instead of creating new ones.
 */
package app.ui;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public static final app.ui.NoOpDialogClickListener INSTANCE;

    static {
        app.ui.NoOpDialogClickListener $noOpDialogClickListener = new app.ui.NoOpDialogClickListener();
        INSTANCE = $noOpDialogClickListener;
    }

    @java.lang.Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
