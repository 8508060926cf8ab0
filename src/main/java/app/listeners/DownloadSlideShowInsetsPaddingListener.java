/*
 * Pads the view it is attached to by the combined system bar and display cutout insets, keeping
 * content clear of the status bar, navigation bar and cutout.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class DownloadSlideShowInsetsPaddingListener implements OnApplyWindowInsetsListener {

    /**
     * The listener holds no state, so one shared instance serves every view.
     */
    public static final DownloadSlideShowInsetsPaddingListener INSTANCE = new DownloadSlideShowInsetsPaddingListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, final WindowInsetsCompat insets) {
        Insets inset = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        | WindowInsetsCompat.Type.displayCutout()
        );
        v.setPadding(inset.left, inset.top, inset.right, inset.bottom);
        // Returning CONSUMED stops the insets from reaching child views, so they do not pad a
        // second time.
        return WindowInsetsCompat.CONSUMED;
    }
}
