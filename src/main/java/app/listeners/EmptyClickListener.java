/*
 * Shared no-op click listener for views that must accept clicks without acting on them.
 */
package app.listeners;

import android.view.View;

/** Click listener that does nothing. */
public final class EmptyClickListener implements android.view.View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {}

}
