/*
 * Pads a view by the window insets from AppUtils.getCheckedInsets so its content stays clear of
 * the system UI. One shared stateless instance serves every view it is set on.
 */
package app.listeners;

import android.view.View;

import app.util2.AppUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class ImageSliderInsetsListener implements OnApplyWindowInsetsListener {
    public static final ImageSliderInsetsListener INSTANCE = new ImageSliderInsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // 135: system bars and display cutout
        Insets insets = AppUtils.getCheckedInsets(view, "v", windowInsets, "insets", 135, "insets.getInsets(\n      …utout()\n                )");
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // Returning CONSUMED stops these insets from reaching child views, so they are not padded
        // a second time.
        return WindowInsetsCompat.CONSUMED;
    }
}
