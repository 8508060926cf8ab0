/*
 * Applies the system bar and cutout insets as the view's padding and reports them consumed. The
 * class keeps no state, so its single INSTANCE is shared.
 */
package app.pro.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class RedesignInsetsListener implements OnApplyWindowInsetsListener {
    public static final RedesignInsetsListener INSTANCE = new RedesignInsetsListener();

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // system bars and display cutout
        Insets insets = windowInsetsCompat.getInsets(135);
        // Each inset update overwrites the previous padding, so earlier values never add up.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // Returning CONSUMED stops these insets from being handed on to child views.
        return WindowInsetsCompat.CONSUMED;
    }
}
