/*
 * A stateless dialog-button listener that ignores every click. Its single INSTANCE can be shared.
 */
package app.ui.dialog;

import android.content.DialogInterface;

public final class NoOpClickListener2 implements DialogInterface.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        //No op
    }
}
