/*
 * A stateless listener, so the single INSTANCE can be attached to any number of views.
 */
package app.ralretro.callback;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.util2.AppUtils;

/**
 * Pads the view by the system bar and display cutout insets.
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public static final InsetsPaddingListener INSTANCE = new InsetsPaddingListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The final string argument is only a label passed to AppUtils.getCheckedInsets and plays
        // no part in the padding values.
        Insets padding = AppUtils.getCheckedInsets(v, "v", insets, "insets", 135,
                "insets.getInsets(\n      \u2026utout()\n                )");
        // Each side is padded separately, so a cutout on one edge pads only that edge.
        v.setPadding(
                padding.left,
                padding.top,
                padding.right,
                padding.bottom);
        // Returning CONSUMED marks the insets as used, so descendant views don't pad for them a
        // second time.
        return WindowInsetsCompat.CONSUMED;
    }
}
