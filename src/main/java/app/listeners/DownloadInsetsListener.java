/*
 * Stateless insets listener that pads a view by its system bar and display cutout insets and then
 * consumes those insets.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import app.util2.AppUtils;

public final class DownloadInsetsListener implements OnApplyWindowInsetsListener {

    public static final DownloadInsetsListener INSTANCE = new DownloadInsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // 135: system bars | display cutout
        Insets insets = AppUtils.getCheckedInsets(view, "v", windowInsetsCompat, "insets", 135,
                "insets.getInsets(\n      \u2026utout()\n                )");
        // This padding replaces any padding the view had before. Returning CONSUMED stops child
        // views from receiving the same insets, so they are not padded a second time.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
