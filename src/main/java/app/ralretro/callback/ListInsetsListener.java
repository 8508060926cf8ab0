/*
 * Insets listener for the list screen that pads its view by the system-bar and display-cutout
 * insets, so the list content is not drawn under the bars or a cutout.
 */
package app.ralretro.callback;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ListInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * A single shared instance is used because the listener keeps no state.
     */
    public static final ListInsetsListener instance = new ListInsetsListener();

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Pad the view by the system bars and display cutout
        Insets insets = windowInsetsCompat.getInsets(
                WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // CONSUMED stops child views from also receiving and applying these insets.
        return WindowInsetsCompat.CONSUMED;
    }
}
