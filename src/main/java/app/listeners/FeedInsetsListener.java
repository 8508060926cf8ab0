/*
 * Stateless window-insets listener that turns the insets from AppUtils.getCheckedInsets into
 * padding on the view and then consumes them; the single static instance can be shared across
 * views.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.util2.AppUtils;

public final class FeedInsetsListener implements OnApplyWindowInsetsListener {
    public static final FeedInsetsListener instance = new FeedInsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // 135 = system bars and display cutout
        Insets insets = AppUtils.getCheckedInsets(view, "v", windowInsetsCompat, "insets", 135,
                "insets.getInsets(\n      \u2026utout()\n                )");
        // Padding on all four sides is overwritten with the inset sizes.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // CONSUMED keeps descendant views from receiving the same insets.
        return WindowInsetsCompat.CONSUMED;
    }

    public FeedInsetsListener() {
    }
}
