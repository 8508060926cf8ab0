/*
 * A shared listener that moves a view's window insets into its padding. It then reports them
 * consumed, so they go no further.
 */
package app.sticker.async;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.util2.AppUtils;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public static final InsetsPaddingListener INSTANCE = new InsetsPaddingListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = AppUtils.getCheckedInsets(view, "v", windowInsetsCompat, "insets", 135,
                "insets.getInsets(\n      \u2026utout()\n                )");
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // CONSUMED stops these insets from being passed on to child views, so no child pads for
        // them again.
        return WindowInsetsCompat.CONSUMED;
    }
}
