/*
 * Shared do-nothing click listener; setting it replaces a view's earlier listener and makes the
 * view clickable.
 */
package app.merchandise;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        int i = FullScreenImageDialog.DEFAULT_VALUE;
    }
}
