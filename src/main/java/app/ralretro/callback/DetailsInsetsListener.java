/*
 * Insets listener for the details screen that pads its view by the system-bar and display-cutout
 * insets, so content stays clear of the status bar, navigation bar and any notch.
 */
package app.ralretro.callback;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class DetailsInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final DetailsInsetsListener instance = new DetailsInsetsListener();

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Pad the view by the system bars and display cutout
        Insets insets = windowInsetsCompat.getInsets(
                WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // Returning CONSUMED keeps these insets from reaching child views, so they are not padded
        // a second time.
        return WindowInsetsCompat.CONSUMED;
    }
}
