/*
 * A shared DialogInterface listener, reached through INSTANCE, whose onClick ignores every click
 * and keeps no state.
 */
package app.util;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = BrandKitDialog.UNSET_VALUE;
    }
}
