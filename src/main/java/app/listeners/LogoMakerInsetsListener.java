/*
 * Shared stateless singleton that turns the union of system-bar and display-cutout insets into
 * view padding and consumes them.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.LogoMakerActivity;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class LogoMakerInsetsListener implements OnApplyWindowInsetsListener {
    public static final LogoMakerInsetsListener INSTANCE = new LogoMakerInsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // setPadding replaces any padding the view already had, so padding set in the layout is
        // overwritten on each inset pass.
        view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
