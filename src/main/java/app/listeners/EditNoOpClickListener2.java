/*
 * A click listener that ignores every click, shared as one INSTANCE; attaching it absorbs clicks
 * with no effect.
 */
package app.listeners;

import android.view.View;

public final class EditNoOpClickListener2 implements View.OnClickListener {
    public static final EditNoOpClickListener2 INSTANCE = new EditNoOpClickListener2();

    @Override
    public final void onClick(View v) {
        // Intentionally does nothing.
    }
}
