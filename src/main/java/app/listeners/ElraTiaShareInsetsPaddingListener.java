/*
 * Shared insets listener that pads a view by the combined system-bar and display-cutout insets,
 * keeping its content clear of both.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ElraTiaShareInsetsPaddingListener implements OnApplyWindowInsetsListener {
    public static final ElraTiaShareInsetsPaddingListener INSTANCE = new ElraTiaShareInsetsPaddingListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // Returning CONSUMED stops these insets from being dispatched on to the view's children,
        // so they are not padded a second time.
        WindowInsetsCompat windowInsetsCompat2 = WindowInsetsCompat.CONSUMED;
        return windowInsetsCompat2;
    }
}
