/*
 * A shared, stateless listener that pads a view by the combined system-bar and display-cutout
 * insets and then consumes them.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.alvovan.adbanao.activities.ZoomImageActivity;

import app.util2.AppUtils;

public final class WindowInsetsApplier implements OnApplyWindowInsetsListener {
    public static final WindowInsetsApplier INSTANCE;

    static {
        INSTANCE = new WindowInsetsApplier();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowinsetscompat) {
        int defaultValue = ZoomImageActivity.DEFAULT_VALUE;
        // Combining the two types with OR returns, for each side, the larger of the two insets.
        Insets insets = windowinsetscompat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // This replaces any padding the view already had.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // Returning CONSUMED stops these insets from being dispatched on to the view's children.
        return WindowInsetsCompat.CONSUMED;
    }
}
