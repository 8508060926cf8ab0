/*
 * Pads the FAQ view by the combined system-bar and display-cutout insets, so its content stays
 * clear of system bars and notches; a single stateless INSTANCE is shared.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class FaqInsetsListener implements OnApplyWindowInsetsListener {
    public static final FaqInsetsListener INSTANCE = new FaqInsetsListener();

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
        // Returning CONSUMED stops descendant views from applying the same insets again.
        return WindowInsetsCompat.CONSUMED;
    }
}
