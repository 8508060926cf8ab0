/*
 * Pads a view by the insets returned from an AppUtils helper, so its content stays inside the area
 * those insets leave free. It then returns CONSUMED so child views receive no further insets. One
 * shared instance serves all views.
 */
package app.sticker.async;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.util2.AppUtils;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {

    public static final WindowInsetsListener INSTANCE = new WindowInsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemInsets = AppUtils.findFragmentView(v, "v", insets, "insets", 135, "insets.getInsets(\n      …utout()\n                )");
        v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
