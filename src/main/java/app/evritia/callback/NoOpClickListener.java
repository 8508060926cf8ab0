/*
 * Stateless click listener; the one shared INSTANCE can be set on any number of views.
 */
package app.evritia.callback;

import android.view.View;

/** Click listener that does nothing. */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(final View view) {
    }
}
