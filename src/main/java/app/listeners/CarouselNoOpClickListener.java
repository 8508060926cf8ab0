/*
 * A shared click listener whose onClick has no effect, so a view can accept taps through the
 * single INSTANCE without any action.
 */
package app.listeners;

import android.view.View;

public final class CarouselNoOpClickListener implements View.OnClickListener {
    public static final CarouselNoOpClickListener INSTANCE = new CarouselNoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Intentionally does nothing
    }
}
