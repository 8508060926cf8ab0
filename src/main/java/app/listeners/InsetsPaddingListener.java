/*
 * Shared, stateless window-insets listener that turns the insets reported for a view into matching
 * padding. It then returns CONSUMED, so the insets are not dispatched further to child views.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.util2.AppUtils;

/* Lambda implementation of OnApplyWindowInsetsListener */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public static final InsetsPaddingListener instance = new InsetsPaddingListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        // 135: system bars and display cutout
        Insets systemInsets = AppUtils.getCheckedInsets(view, "v", insets, "insets", 135,
                "insets.getInsets(\n      \u2026utout()\n                )");
        // Padding is replaced on all four sides, so any padding set in the layout is overwritten.
        view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
