/*
 * Stateless window-insets listener, shared through INSTANCE, that turns system bar and display
 * cutout insets into view padding.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ChangeIndustryInsetsListener implements OnApplyWindowInsetsListener {
    public static final ChangeIndustryInsetsListener INSTANCE = new ChangeIndustryInsetsListener();

    // Pads the view by the system bar and display cutout insets and consumes them.
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The OR-ed mask gives the union of both inset types, so each side takes the larger value,
        // e.g. a 24 px status bar and an 80 px top cutout give top padding 80.
        Insets defaultInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        | WindowInsetsCompat.Type.displayCutout()
        );
        // Replaces the view's existing padding rather than adding to it.
        v.setPadding(
                defaultInsets.left,
                defaultInsets.top,
                defaultInsets.right,
                defaultInsets.bottom
        );
        // Returning CONSUMED stops these insets from reaching the view's children.
        return WindowInsetsCompat.CONSUMED;
    }
}
