/*
 * Shared stateless click handler that ignores every click; its single instance can be reused by
 * any number of views.
 */
package app.listeners;

import android.view.View;

/**
 * Empty action listener
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
