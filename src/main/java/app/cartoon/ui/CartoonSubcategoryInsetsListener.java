/*
 * Window-insets callback for the cartoon subcategory list that pads the given view by the insets
 * it receives. It has no fields, so the one shared INSTANCE can be registered on any view of that
 * screen.
 */
package app.cartoon.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity;

import app.util2.AppUtils;

public final class CartoonSubcategoryInsetsListener implements OnApplyWindowInsetsListener {
    public static final CartoonSubcategoryInsetsListener INSTANCE = new CartoonSubcategoryInsetsListener();

    // Pads the view by the system bar and display cutout insets and consumes them.
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int initialValue = CartoonSubcategoryListActivity.initialValue;
        // The helper's returned Insets supply all four padding sides; the view, the insets, their
        // names and the other arguments are passed through unchanged.
        Insets insets = AppUtils.getCheckedInsets(view, "v", windowInsetsCompat, "insets", 135,
                "insets.getInsets(\n      \u2026utout()\n                )");
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // CONSUMED keeps child views from receiving the same insets again, so the padding is
        // applied only once.
        return WindowInsetsCompat.CONSUMED;
    }
}
