/*
 * Scroll change listener with an empty body, shared through INSTANCE, for places that need a
 * listener object but no reaction.
 */
package app.admin.character.listeners;

import android.view.ViewTreeObserver;

public final class NoOpScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public static final NoOpScrollChangedListener INSTANCE = new NoOpScrollChangedListener();

    @Override
    public final void onScrollChanged() {
        // Intentionally does nothing
    }
}
