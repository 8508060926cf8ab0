/*
 * Pads a view by the window insets of the system bars and the display cutout together. One shared
 * instance serves every view, since it holds no state.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class SearchInsetsListener implements OnApplyWindowInsetsListener {
    public static final SearchInsetsListener INSTANCE = new SearchInsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // System bars and display cutout
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
        // Returning CONSUMED stops the insets from reaching child views, so they are not padded a
        // second time.
        return WindowInsetsCompat.CONSUMED;
    }
}
