/*
 * A single shared insets listener that pads the view by the requested insets on all four sides. It
 * returns CONSUMED, so these insets are not passed on to child views.
 */
package app.ralretro.callback;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class MyCardInsetsListener implements OnApplyWindowInsetsListener {
    public static final MyCardInsetsListener INSTANCE = new MyCardInsetsListener();

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // 135: system bars together with the display cutout
        Insets insets = windowInsetsCompat.getInsets(135);
        // setPadding replaces any padding the view already had, including padding set in layout.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
