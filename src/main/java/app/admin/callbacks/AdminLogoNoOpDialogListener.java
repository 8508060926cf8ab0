/*
 * A stateless dialog button listener with an empty handler; the static INSTANCE lets callers share
 * one object instead of making new ones.
 */
package app.admin.callbacks;

import android.content.DialogInterface;

public final class AdminLogoNoOpDialogListener implements DialogInterface.OnClickListener {
    public static final AdminLogoNoOpDialogListener INSTANCE = new AdminLogoNoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Nothing to do; the dialog just closes.
    }
}
