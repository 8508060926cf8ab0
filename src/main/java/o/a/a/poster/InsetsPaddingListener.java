/*
 * Turns system bar and cutout insets into padding on the view and returns CONSUMED. The stateless
 * singleton INSTANCE can be shared by any view.
 */
package o.a.a.poster;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public static final InsetsPaddingListener INSTANCE = new InsetsPaddingListener();

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // system bars and display cutout
        Insets insets = windowInsetsCompat.getInsets(135);
        // Padding set here replaces whatever padding the layout gave the view.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
