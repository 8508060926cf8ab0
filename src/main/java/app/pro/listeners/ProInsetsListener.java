/*
 * Pads the view by the system bar and cutout insets and consumes them. The class keeps no state,
 * so the one shared INSTANCE serves every view it is attached to.
 */
package app.pro.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ProInsetsListener implements OnApplyWindowInsetsListener {
    public static final ProInsetsListener INSTANCE = new ProInsetsListener();

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // system bars and display cutout
        Insets insets = windowInsetsCompat.getInsets(135);
        // setPadding replaces any padding the view already had, on all four sides.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
