/*
 * Window-insets callback for the cartoon video player that pads the given view by the insets it
 * receives. It has no fields, so the single INSTANCE can be shared.
 */
package app.cartoon.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.alvovan.adbanao.cartoon.activity.PlayCartoonVideoActivity;

import app.util2.AppUtils;

public final class PlayCartoonInsetsListener implements OnApplyWindowInsetsListener {
    public static final PlayCartoonInsetsListener INSTANCE = new PlayCartoonInsetsListener();

    // Pads the view by the system bar and display cutout insets and consumes them.
    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // OR-ing the two type masks yields one Insets that holds, per side, the larger of the
        // system-bar and cutout insets.
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // CONSUMED stops the same insets from reaching child views.
        return WindowInsetsCompat.CONSUMED;
    }
}
