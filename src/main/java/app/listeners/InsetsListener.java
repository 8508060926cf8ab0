package app.listeners;

import android.view.View;

import m.k.c.Insets;
import m.k.j.OnApplyWindowInsetsListener;
import m.k.j.WindowInsetsCompat;
import app.util2.GeneratedOutlineSupport;

/**
 * It holds no state, so one shared instance serves every view.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public static final InsetsListener INSTANCE = new InsetsListener();

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // 135: system bars and display cutout
        Insets insets = GeneratedOutlineSupport.z0(view, "v", windowInsetsCompat, "insets", 135,
                "insets.getInsets(\n      \u2026utout()\n                )");
        // Replaces any padding set in the layout.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // Consumed insets are not passed on to child views.
        return WindowInsetsCompat.CONSUMED;
    }
}
