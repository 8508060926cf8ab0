/*
 * A shared click listener whose onClick does nothing, for any click.
 */
package app.sticker.async;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {
    public static final NoopClickListener INSTANCE = new NoopClickListener();

    @Override
    public final void onClick(View view) {
    }
}
