/*
 * Shows or hides the dashboard's bottom navigation container as the soft keyboard appears and
 * disappears.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/** Hides the bottom navigation while the keyboard is shown. */
public final class KeyboardVisibilityListener implements KeyboardVisibilityEventListener {
    public final DashboardActivity activity;

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // GONE, rather than INVISIBLE, removes the bar from layout, so the content above it can
        // use that space while the keyboard is open.
        if (visible) {
            (activity._$_findCachedViewById(R.id.fl_bottomNavigation)).setVisibility(View.GONE);
        } else {
            (activity._$_findCachedViewById(R.id.fl_bottomNavigation)).setVisibility(View.VISIBLE);
        }
    }

    public KeyboardVisibilityListener(DashboardActivity activity) {
        this.activity = activity;
    }

}
