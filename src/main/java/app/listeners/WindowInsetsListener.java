/*
 * Shared insets listener that pads a view by the insets from AppUtils.getCheckedInsets and then
 * reports them as consumed.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.util2.AppUtils;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public static final WindowInsetsListener instance = new WindowInsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = AppUtils.getCheckedInsets(view, "v", windowInsetsCompat, "insets", 135, "insets.getInsets(\n      \u2026utout()\n                )");
        // The view's previous padding is replaced, not added to.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // Returning CONSUMED stops these insets from reaching the view's children, so only this
        // view is padded.
        return WindowInsetsCompat.CONSUMED;
    }
}
