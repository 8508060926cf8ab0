/*
 * Stateless window-insets listener, shared through one static instance, that pads the view it is
 * attached to so its content clears the system bars and the display cutout.
 */
package app.ralretro.callback;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaActivity;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    /**
     * A single shared instance is enough because the listener holds no fields.
     */
    public static final InsetsListener instance = new InsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ICardPurchase purchaseListener = NeevEvriTiaActivity.purchaseListener;
        // Pad the view by the system bars and the display cutout
        Insets insetsInner = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // Padding is replaced outright on each inset change, so any padding set on the view
        // beforehand is lost.
        v.setPadding(insetsInner.left, insetsInner.top, insetsInner.right, insetsInner.bottom);
        // Returning CONSUMED keeps these insets from reaching child views, so they do not pad
        // themselves a second time.
        return WindowInsetsCompat.CONSUMED;
    }
}
