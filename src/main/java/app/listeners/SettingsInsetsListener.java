package app.listeners;

import android.view.View;

import app.util2.AppUtils;

/**
 * Listener for window insets.
 * Sets window insets dynamically as padding of the root view
 */
public final class SettingsInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public static final SettingsInsetsListener INSTANCE = new SettingsInsetsListener();

    /**
     * Each call replaces the view's padding on all four sides with the current insets, dropping
     * any padding set in the layout.
     */
    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        // handle insets
        androidx.core.graphics.Insets systemInsets = AppUtils.getCheckedInsets(view, "v", insets, "insets", 135,
                "insets.getInsets(\n      \u2026utout()\n                )");

        // update view paddings
        view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);

        return androidx.core.view.WindowInsetsCompat.CONSUMED;
    }
}
