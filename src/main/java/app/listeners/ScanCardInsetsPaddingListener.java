/*
 * Shared window-insets listener that pads a view by the insets returned from
 * AppUtils.getCheckedInsets, then consumes the insets so child views are not given them.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.util2.AppUtils;

public final class ScanCardInsetsPaddingListener implements OnApplyWindowInsetsListener {
    public static final ScanCardInsetsPaddingListener INSTANCE = new ScanCardInsetsPaddingListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // 135 = system bars and display cutout
        Insets insets = AppUtils.getCheckedInsets(view, "v", windowInsetsCompat, "insets", 135,
                "insets.getInsets(\n      \u2026utout()\n                )");
        // The new padding replaces any padding the view had on all four sides.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
