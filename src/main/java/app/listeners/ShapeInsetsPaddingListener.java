/*
 * Window insets listener that pads a view by the insets AppUtils.findFragmentView derives from the
 * incoming ones, then consumes them. One shared INSTANCE serves every view and keeps no state.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.util2.AppUtils;

public final class ShapeInsetsPaddingListener implements OnApplyWindowInsetsListener {

    public static final ShapeInsetsPaddingListener INSTANCE = new ShapeInsetsPaddingListener();

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = AppUtils.findFragmentView(view, "v", windowInsetsCompat, "insets", 135,
                "insets.getInsets(\n      …utout()\n                )");
        // The padding replaces the view's existing padding on all four sides rather than adding to
        // it.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // Returning CONSUMED stops these insets from being dispatched to the view's children, so
        // they are not applied a second time below.
        return WindowInsetsCompat.CONSUMED;
    }
}
