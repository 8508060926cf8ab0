/*
 * Shared window-insets callback for the cartoon details screen that turns the insets reported for
 * a view into padding on that same view. It keeps no state, so the single INSTANCE can serve every
 * registration.
 */
package app.cartoon.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.alvovan.adbanao.cartoon.activity.CartoonDetailsActivity;

import app.util2.AppUtils;

public final class CartoonDetailsInsetsListener implements OnApplyWindowInsetsListener {
    public static final CartoonDetailsInsetsListener INSTANCE = new CartoonDetailsInsetsListener();

    // Pads the view by the system bar and display cutout insets and consumes them.
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int initialValue = CartoonDetailsActivity.initialValue;
        // The padding values come from the Insets this helper returns; the view, the insets, their
        // names and the other arguments are passed through as given.
        Insets insets = AppUtils.getCheckedInsets(view, "v", windowInsetsCompat, "insets", 135,
                "insets.getInsets(\n      \u2026utout()\n                )");
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // Returning CONSUMED stops these insets from being passed on to child views, so they are
        // not padded a second time.
        return WindowInsetsCompat.CONSUMED;
    }
}
