/*
 * Copies window insets onto a view's padding: the shared INSTANCE gets an Insets value from
 * AppUtils.getCheckedInsets, applies its four sides as padding, and returns CONSUMED so the insets
 * are not dispatched further to child views.
 */
package app.listeners;

import android.view.View;

import app.util2.AppUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class BackgroundInsetsListener implements OnApplyWindowInsetsListener {
    public static final BackgroundInsetsListener INSTANCE = new BackgroundInsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = AppUtils.getCheckedInsets(view, "v", windowInsetsCompat, "insets", 135,
                "insets.getInsets(\n      …utout()\n                )");
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
