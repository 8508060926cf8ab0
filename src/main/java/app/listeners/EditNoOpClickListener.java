/*
 * Shared stateless click handler that ignores clicks, for places that need a listener but no
 * action.
 */
package app.listeners;

import android.view.View;

/**
 * Empty action listener
 */
public final class EditNoOpClickListener implements View.OnClickListener {
    public static final EditNoOpClickListener INSTANCE = new EditNoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
