/*
 * Shared, stateless alert-button listener whose click does nothing, for use wherever an alert
 * button needs a listener object.
 */
package app.ui.dialog;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    public NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Nothing to do; the alert closes itself.
    }
}
