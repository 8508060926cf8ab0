package app.learn;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.alvovan.adbanao.learn.LearnDetailsActivity;

import app.util2.AppUtils;

/**
 * Single shared listener that turns window insets into view padding so content clears the system
 * areas that AppUtils.getCheckedInsets reports. It applies left, top, right and bottom as padding.
 * It returns CONSUMED, so the view's children receive no further insets.
 */
public final class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener
{
    public static final  WindowInsetsPaddingListener INSTANCE;
    
    static {
        INSTANCE = new WindowInsetsPaddingListener();
    }
    
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
        final int defaultPage = LearnDetailsActivity.defaultPage;
        final Insets insets = AppUtils.getCheckedInsets(view, "v", windowInsetsCompat, "insets", 135, "insets.getInsets(\n      \u2026utout()\n                )");
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // Returning CONSUMED stops child views from applying the same insets again.
        return WindowInsetsCompat.CONSUMED;
    }
}
