/*
 * Dialog button listener that ignores every click; the single shared INSTANCE is enough for every
 * dialog because it holds no state.
 */
package app.admin.callbacks;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing.
 */
public final class TextThemeNoopDialogListener implements DialogInterface.OnClickListener {
    public static final TextThemeNoopDialogListener INSTANCE = new TextThemeNoopDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op.
    }
}
