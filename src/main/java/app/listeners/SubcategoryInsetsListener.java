/*
 * Stateless insets listener that pads a view by its system bar and display cutout insets and then
 * consumes them. Its single INSTANCE can be shared across views.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.SubcategoryListActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import app.util2.AppUtils;

public final class SubcategoryInsetsListener implements OnApplyWindowInsetsListener {

    public static final SubcategoryInsetsListener INSTANCE = new SubcategoryInsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        // Reading the Companion has no effect on the padding or on the insets returned.
        SubcategoryListActivity.Companion companion = SubcategoryListActivity.Companion;
        // 135: system bars | display cutout
        Insets insets = AppUtils.getCheckedInsets(v, "v", windowInsets, "insets", 135,
                "insets.getInsets(\n      \u2026utout()\n                )");
        // Padding overwrites any earlier values. Returning CONSUMED keeps child views from
        // applying the same insets again.
        v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
