/*
 * Pads its view by the union of system-bar and display-cutout insets, so collage content is not
 * drawn under system bars or notches; one stateless INSTANCE is shared.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class CollageInsetsListener implements OnApplyWindowInsetsListener {
    public static final CollageInsetsListener INSTANCE = new CollageInsetsListener();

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
        // CONSUMED keeps descendant views from applying the same insets a second time.
        return WindowInsetsCompat.CONSUMED;
    }
}
