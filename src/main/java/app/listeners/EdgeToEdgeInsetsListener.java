/*
 * Window-insets listener that pads a view by the system insets it receives and then reports those
 * insets as fully consumed.
 */
package app.listeners;

import android.view.View;

import app.util2.AppUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class EdgeToEdgeInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * One shared instance, created in the static block; the listener holds no state, so any number
     * of views can use it.
     */
    public static final EdgeToEdgeInsetsListener INSTANCE;

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Checks both arguments and reads the insets for type mask 135
        Insets systemInsets = AppUtils.getCheckedInsets(v, "v", insets, "insets", 135,
                "insets.getInsets(\n      …utout()\n                )");
        // Overwrites any padding set earlier, such as in layout XML.
        v.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);

        // Returning CONSUMED stops the insets from reaching child views, so they are not padded
        // again.
        return WindowInsetsCompat.CONSUMED;
    }

    static {
        EdgeToEdgeInsetsListener instance = new EdgeToEdgeInsetsListener();
        INSTANCE = instance;
    }
}
