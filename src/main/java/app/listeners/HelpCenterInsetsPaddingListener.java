/*
 * Window-insets listener, shared through INSTANCE, for the help-center screen. It pads the view by
 * the combined system-bar and display-cutout insets, then returns CONSUMED so child views receive
 * no further insets.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class HelpCenterInsetsPaddingListener implements OnApplyWindowInsetsListener {
    public static final HelpCenterInsetsPaddingListener INSTANCE = new HelpCenterInsetsPaddingListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // OR-ing the two type masks returns, per side, the largest inset of either kind.
        Insets params = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                    | WindowInsetsCompat.Type.displayCutout()
        );
        v.setPadding(params.left, params.top, params.right, params.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
