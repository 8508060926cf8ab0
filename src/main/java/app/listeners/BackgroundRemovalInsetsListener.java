/*
 * Pads the view it is attached to by the combined system-bar and display-cutout insets, keeping
 * its content clear of status bar, navigation bar and notches; one stateless INSTANCE serves every
 * view.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

// ─── BackgroundRemovalActivity ───────────────────────────────────────────────

public final class BackgroundRemovalInsetsListener implements OnApplyWindowInsetsListener {
    public static final BackgroundRemovalInsetsListener INSTANCE = new BackgroundRemovalInsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
        );
        // Returning CONSUMED stops these insets from reaching child views, so they are not padded
        // again.
        return WindowInsetsCompat.CONSUMED;
    }
}
