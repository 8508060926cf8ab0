/*
 * A click listener that ignores every click. It keeps no state, so the one shared INSTANCE can
 * serve any number of views.
 */
package app.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE;

    static {
        NoOpClickListener noOpClickListener = new NoOpClickListener();
        INSTANCE = noOpClickListener;
    }

    @Override
    public final void onClick(View view) {
    }
}
