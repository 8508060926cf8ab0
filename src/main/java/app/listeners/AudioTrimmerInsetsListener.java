/*
 * Pads a view by the combined system-bar and display-cutout insets so its content stays clear of
 * them, then reports the insets as consumed.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class AudioTrimmerInsetsListener implements OnApplyWindowInsetsListener {
    public static final AudioTrimmerInsetsListener INSTANCE = new AudioTrimmerInsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
        // Returning CONSUMED passes no remaining insets on to descendants, so they apply no
        // further inset padding.
        return WindowInsetsCompat.CONSUMED;
    }
}
