package app.ui;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.adapter.VideoLayoutAdapter;

/**
 * Toggles the category list when the scroll direction flips, and schedules an update for the first
 * visible item.
 */
public final class ScrollStateRunnable implements java.lang.Runnable {
    public final LottieVideoFragment fragment;
    public final int scrollDelta;

    public ScrollStateRunnable(LottieVideoFragment fragment, int scrollDelta) {
        this.fragment = fragment;
        this.scrollDelta = scrollDelta;
    }

    @java.lang.Override
    public final void run() {
        LottieVideoFragment fragment = this.fragment;
        int scrollDelta = this.scrollDelta;
        int lastScrollDelta = fragment.lastScrollDelta;
        // react only when the scroll direction changes
        if (lastScrollDelta > 0 && scrollDelta < 0) {
            fragment.lastScrollDelta = scrollDelta;
            // Clearing the pending posts first means only the latest show or hide runs.
            fragment.categoryHandler.removeCallbacksAndMessages(null);
            fragment.categoryHandler.postDelayed(new ShowCategoriesRunnable(fragment), 400L);
        } else if (lastScrollDelta < 0 && scrollDelta > 0) {
            fragment.lastScrollDelta = scrollDelta;
            fragment.categoryHandler.removeCallbacksAndMessages(null);
            fragment.categoryHandler.postDelayed(new HideCategoriesRunnable(fragment), 300L);
        }
        StaggeredGridLayoutManager layoutManager = fragment.layoutManager;
        // The array is sized to the span count, but only the first span's position is used.
        int[] firstCompletelyVisibleItemArray = layoutManager.findFirstCompletelyVisibleItemPositions(new int[layoutManager.getSpanCount()]);
        if (firstCompletelyVisibleItemArray.length != 0) {
            int firstPosition = firstCompletelyVisibleItemArray[0];
            VideoLayoutAdapter adapter = fragment.videoLayoutAdapter;
            // No update is posted when that position already equals selectedPosition. With no
            // adapter, an update is always posted.
            if (!(adapter != null && firstPosition == adapter.selectedPosition)) {
                fragment.scrollHandler.removeCallbacksAndMessages(null);
                fragment.scrollHandler.postDelayed(new FirstVisibleItemRunnable(fragment, firstCompletelyVisibleItemArray), 300L);
            }
        }
    }
}
