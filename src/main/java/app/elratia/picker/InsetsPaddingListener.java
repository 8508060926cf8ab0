/*
 * Window-insets listener, shared as one stateless instance, that pads a view by the combined
 * system-bar and display-cutout insets.
 */
package app.elratia.picker;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public static final InsetsPaddingListener INSTANCE = new InsetsPaddingListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets inset = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        | WindowInsetsCompat.Type.displayCutout()
        );
        v.setPadding(inset.left, inset.top, inset.right, inset.bottom);
        // Returning CONSUMED stops these insets from being dispatched on to the view's children,
        // so nested views are not padded again.
        return WindowInsetsCompat.CONSUMED;
    }
}
