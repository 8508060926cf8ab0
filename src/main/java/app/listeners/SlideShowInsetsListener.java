/*
 * Pads a view on the slideshow screen by the insets from AppUtils.getCheckedInsets so its content
 * stays clear of the system bars and cutout. One shared stateless instance serves every view it is
 * set on.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.activities.SlideShowMainActivity;

import app.util2.AppUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class SlideShowInsetsListener implements OnApplyWindowInsetsListener {
    public static final SlideShowInsetsListener INSTANCE = new SlideShowInsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        ImageView imageView = SlideShowMainActivity.downloadButton;
        // 135: system bars and display cutout
        Insets insets = AppUtils.getCheckedInsets(view, "v", windowInsets, "insets", 135, "insets.getInsets(\n      …utout()\n                )");
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // Returning CONSUMED keeps these insets from being applied again to child views.
        return WindowInsetsCompat.CONSUMED;
    }
}
