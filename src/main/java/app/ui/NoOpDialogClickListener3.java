/*
 * Stateless dialog listener that ignores every click, whichever button was pressed; INSTANCE lets
 * callers share one object.
 */
package app.ui;

import android.content.DialogInterface;

public final class NoOpDialogClickListener3 implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener3 INSTANCE=new NoOpDialogClickListener3();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Intentionally does nothing.
    }
}
