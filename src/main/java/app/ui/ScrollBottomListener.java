/*
 * Watches scrolling of the home fragment's nested scroll view. When the view reaches its very
 * bottom, it increments the fragment's pageNumber and then calls appendPosterPage.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.HomeFragment;

public final class ScrollBottomListener implements ViewTreeObserver.OnScrollChangedListener {
    public final HomeFragment instance;

    public ScrollBottomListener(HomeFragment instance) {
        this.instance = instance;
    }

    @Override
    public final void onScrollChanged() {
        try {
            View lastChildView = ((NestedScrollView) instance._$_findCachedViewById(R.id.nestedScrollView)).getChildAt(((NestedScrollView) instance._$_findCachedViewById(R.id.nestedScrollView)).getChildCount() - 1);
            // diff is the gap between the last child's bottom and the visible bottom edge. For
            // example, a child bottom of 2400, a height of 800 and a scrollY of 1600 give 0, which
            // is the bottom.
            int diff = lastChildView.getBottom() - (((NestedScrollView) instance._$_findCachedViewById(R.id.nestedScrollView)).getHeight() + ((NestedScrollView) instance._$_findCachedViewById(R.id.nestedScrollView)).getScrollY());
            // Scrolled to the bottom: load the next page
            if (diff == 0) {
                ++instance.pageNumber;
                instance.appendPosterPage();
            }
        } catch (Exception e) {
            // Any exception is only printed. For example, with no children getChildAt(-1) returns
            // null, and getBottom then throws.
            e.printStackTrace();
        }

    }
}
