/*
 * A single shared instance pads any view it is attached to by the system bar and display cutout
 * insets, keeping that view's content clear of them.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class GraphicsInsetsListener implements OnApplyWindowInsetsListener {
    public static final GraphicsInsetsListener INSTANCE;

    static {
        INSTANCE = new GraphicsInsetsListener();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
        final Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // Returning CONSUMED stops these insets from reaching the view's children, which would
        // otherwise apply the padding again.
        return WindowInsetsCompat.CONSUMED;
    }
}
