/*
 * A single shared, stateless insets listener. It pads the view by the insets obtained through
 * AppUtils.findFragmentView and then reports all insets as consumed, so the view's children
 * receive none.
 */
package app.listeners;

import android.view.View;

import app.util2.AppUtils;

public final class InsetsPaddingListener5 implements androidx.core.view.OnApplyWindowInsetsListener {
    public static final InsetsPaddingListener5 instance = new InsetsPaddingListener5();

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets) {
        androidx.core.graphics.Insets insetsCompat = AppUtils.findFragmentView(v, "v", insets, "insets", 135,
                "insets.getInsets(\n      \u2026utout()\n                )");
        v.setPadding(insetsCompat.left, insetsCompat.top, insetsCompat.right, insetsCompat.bottom);
        return androidx.core.view.WindowInsetsCompat.CONSUMED;
    }
}
