/*
 * Insets listener, shared through INSTANCE, for the video screen. It pads the view by the larger
 * of the system-bar and cutout insets on each side, then returns CONSUMED so children receive no
 * insets.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class YoutubeInsetsListener implements OnApplyWindowInsetsListener {
    public static final YoutubeInsetsListener INSTANCE = new YoutubeInsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets params = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                    | WindowInsetsCompat.Type.displayCutout()
        );
        v.setPadding(params.left, params.top, params.right, params.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
