package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener {
    public static final WindowInsetsPaddingListener INSTANCE = new WindowInsetsPaddingListener();

    /**
     * Pads the view by the system bar and display cutout insets.
     * @param v the view to pad
     * @param insets the window insets
     * @return the consumed window insets
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The cutout is included so content also stays clear of a notch, not only the system bars.
        Insets systemInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // Replaces any padding set in the layout, e.g. insets of top 48, bottom 24 give exactly
        // those paddings.
        v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
        // Consumed insets are not passed on, so child views never see them.
        return WindowInsetsCompat.CONSUMED;
    }
}
