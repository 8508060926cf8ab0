/*
 * Click listener that ignores every click, shared through one static instance.
 */
package app.evritia.listeners;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View it) {
        // Intentionally does nothing.
    }
}
