package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.airbnb.lottie.LottieAnimationView;

/**
 * OnScrollChangedListener for handling scroll and pagination
 */
public final class ScrollLoadMoreListener implements ViewTreeObserver.OnScrollChangedListener {
    public final NewHomeFragment fragment;

    public ScrollLoadMoreListener(NewHomeFragment newHomeFragment) {
        this.fragment = newHomeFragment;
    }

    /**
     * Runs on every scroll change; currentPage advances only when the requested page added items;
     * paging stops only once loadedItems is as large as allItems.
     */
    @Override
    public final void onScrollChanged() {
        NewHomeFragment fragment = this.fragment;
        try {
            if (fragment.allLottieItems.size() > fragment.visibleLottieItems.size()) {
                // Example: last child bottom 2000, view height 800, scrollY 1200 gives 0, which
                // triggers a load.
                NestedScrollView scrollView = (NestedScrollView) fragment.requireView().findViewById(R.id.nestedScrollView);
                // Load the next page once the bottom of the scroll content is reached
                if (scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom()
                        - (scrollView.getHeight() + scrollView.getScrollY()) <= 0) {
                    int shownBefore = fragment.visibleLottieItems.size();
                    ((LottieAnimationView) fragment.requireView().findViewById(R.id.loaderView)).setVisibility(View.VISIBLE);
                    // The page number is advanced before the request, so currentPage 1 becomes 2
                    // and page 2 is requested.
                    fragment.loadNextPage(++fragment.currentPage);
                    if (fragment.visibleLottieItems.size() == shownBefore) fragment.currentPage--;
                }
            } else {
                ((LottieAnimationView) fragment.requireView().findViewById(R.id.loaderView)).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception, such as a failed cast, is printed and the scroll goes on.
            e.printStackTrace();
        }
    }
}
