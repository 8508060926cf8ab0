/*
 * Stateless window-insets listener that pads the view by the inset sizes that
 * AppUtils.getCheckedInsets returns for the given type mask, so content stays clear of those
 * areas. Because it holds no state, a single shared instance is exposed.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.alvovan.adbanao.activities.ElraTiaTemplateActivity;

import app.util2.AppUtils;

public final class ElraTiaInsetsListener implements OnApplyWindowInsetsListener {
    public static final ElraTiaInsetsListener instance = new ElraTiaInsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // 135 = system bars and display cutout
        Insets insets = AppUtils.getCheckedInsets(view, "v", windowInsetsCompat, "insets", 135,
                "insets.getInsets(\n      \u2026utout()\n                )");
        // Each side's padding is replaced by the inset size, not added to any padding already set.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // Returning CONSUMED stops the insets from reaching child views, so they do not pad a
        // second time.
        return WindowInsetsCompat.CONSUMED;
    }

    public ElraTiaInsetsListener() {
    }
}
