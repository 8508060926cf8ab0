/*
 * Dialog button handler that does nothing. The shared INSTANCE can be passed wherever a button
 * should only close its dialog.
 */
package app.ui.dialog;

import android.content.DialogInterface;

public final class NoOpClickListener3 implements DialogInterface.OnClickListener {
    public static final NoOpClickListener3 INSTANCE = new NoOpClickListener3();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
