/*
 * Window-insets callback that pads a view by the insets that AppUtils.getCheckedInsets reads from
 * the incoming insets, then reports them consumed.
 */
package app.lottie.video.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.util2.AppUtils;

/** @noinspection ALL*/

public final class BottomInsetsPaddingListener implements OnApplyWindowInsetsListener {
   /**
    * Holds no state, so one shared instance can serve every view it is set on.
    */
   public static final BottomInsetsPaddingListener INSTANCE = new BottomInsetsPaddingListener();

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
      Insets insets = AppUtils.getCheckedInsets(view, "v", windowInsetsCompat, "insets", 135,
            "insets.getInsets(\n      \u2026utout()\n                )");
      view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
      // CONSUMED stops the insets here instead of passing them on.
      return WindowInsetsCompat.CONSUMED;
   }
}
