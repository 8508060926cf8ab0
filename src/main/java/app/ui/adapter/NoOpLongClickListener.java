/*
 * Shared stateless long-click listener that does nothing and returns false, so the long press is
 * reported as not consumed.
 */
package app.ui.adapter;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
    public static final NoOpLongClickListener INSTANCE = new NoOpLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        return false;
    }
}
