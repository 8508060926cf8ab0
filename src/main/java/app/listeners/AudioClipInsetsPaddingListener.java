/*
 * Window-insets listener that turns the insets it receives into padding on the view, keeping
 * content out of the covered edges. It holds no state, so the single INSTANCE can serve any number
 * of views.
 */
package app.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import app.util2.AppUtils;

public final class AudioClipInsetsPaddingListener implements OnApplyWindowInsetsListener {
    public static final AudioClipInsetsPaddingListener INSTANCE = new AudioClipInsetsPaddingListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // 135: system bars and display cutout
        Insets systemBars = AppUtils.getCheckedInsets(v, "v", insets, "insets", 135,
                "insets.getInsets(\n      …utout()\n                )");
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        // Returning CONSUMED tells the dispatcher that these insets are used up here.
        return WindowInsetsCompat.CONSUMED;
    }
}
