package app.listeners;

import android.view.View;

import app.util2.AppUtils;

/**
 * Listener for window insets.
 * Sets window insets dynamically as padding of the root view
 */
public final class SettingsInsetsListener implements m.k.j.v_2 {
    public static final SettingsInsetsListener INSTANCE = new SettingsInsetsListener();

    /**
     * Each call replaces the view's padding on all four sides with the current insets, dropping
     * any padding set in the layout.
     */
    @Override
    public final m.k.j.r0 a(View view, m.k.j.r0 insets) {
        // handle insets
        m.k.c.e systemInsets = AppUtils.getCheckedInsets(view, "v", insets, "insets", 135,
                "insets.getInsets(\n      \u2026utout()\n                )");

        // update view paddings
        view.setPadding(systemInsets.a_4, systemInsets.b, systemInsets.c, systemInsets.d);

        return m.k.j.r0.b;
    }
}
