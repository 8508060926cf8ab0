/*
 * Stateless click listener that ignores every click; INSTANCE lets callers share one object.
 */
package app.ui;

import android.view.View;

public final class NoOpClickListener3 implements View.OnClickListener {
    public static final NoOpClickListener3 INSTANCE=new NoOpClickListener3();

    @Override
    public final void onClick(View view) {
        // Intentionally does nothing.
    }
}
