/*
 * Shared, stateless insets listener that pads a view by the reported inset sizes and returns
 * CONSUMED, so those insets are not passed on to the view's children.
 */
package app.birthday;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public static final InsetsPaddingListener instance = new InsetsPaddingListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // 135: system bars and display cutout
        Insets insets = windowInsetsCompat.getInsets(135);
        // Padding is replaced rather than added to, so any padding the view had from its layout is
        // lost.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
