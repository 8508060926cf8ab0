/*
 * Shows or hides the home screen's fixed toolbar as the nested scroll view moves. Scrolling down
 * hides it. Scrolling up reveals it only once the view is more than 700 pixels from the top.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.NewHomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final NewHomeFragment fragment;

    public ToolbarScrollListener(NewHomeFragment newHomeFragment) {
        this.fragment = newHomeFragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        NewHomeFragment newHomeFragment = this.fragment;
        // Scrolling up at or below 700 leaves the toolbar as it is. Example: 900 to 850 shows it,
        // 500 to 450 changes nothing, and 300 to 320 hides it.
        Intrinsics.checkNotNullParameter(newHomeFragment, "this$0");
        // At the top, the toolbar is always hidden.
        if (scrollY == 0) {
            ((RelativeLayout) newHomeFragment.requireView().findViewById(R.id.fixedToolbar)).setVisibility(View.GONE);
        } else if (scrollY > oldScrollY) {
            ((RelativeLayout) newHomeFragment.requireView().findViewById(R.id.fixedToolbar)).setVisibility(View.GONE);
        } else if (scrollY < oldScrollY && scrollY > 700) {
            ((RelativeLayout) newHomeFragment.requireView().findViewById(R.id.fixedToolbar)).setVisibility(View.VISIBLE);
        }
    }
}
