/*
 * Handles one scroll step of the category screen. When the sign of the delta flips, it schedules
 * the category strip to be shown or hidden. When the first fully visible item is not the selected
 * one, it schedules an adapter selection update. Each kind of work goes on its own handler, which
 * is cleared first, so only the latest step of each kind runs.
 */
package app.ui;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.adapter.VideoLayoutAdapter;

public final class ScrollStateRunnable implements java.lang.Runnable {
    public final CategoryFragment2 fragment;
    public final int scrollDelta;

    public ScrollStateRunnable(CategoryFragment2 fragment, int scrollDelta) {
        this.fragment = fragment;
        this.scrollDelta = scrollDelta;
    }

    @java.lang.Override
    public final void run() {
        CategoryFragment2 fragment = this.fragment;
        int scrollDelta = this.scrollDelta;
        int lastScrollDelta = fragment.lastScrollDelta;
        // react only when the scroll direction changes
        if (lastScrollDelta > 0 && scrollDelta < 0) {
            // lastScrollDelta is stored only on a flip. For example, deltas 5, 8 and -3 leave it
            // at 5 until -3 flips it and posts the show after 400 ms; a zero delta never flips.
            fragment.lastScrollDelta = scrollDelta;
            // removeCallbacksAndMessages(null) drops everything pending on this handler, so a show
            // and a hide are never both waiting.
            fragment.handler.removeCallbacksAndMessages(null);
            fragment.handler.postDelayed(new ShowCategoriesRunnable(fragment), 400L);
        } else if (lastScrollDelta < 0 && scrollDelta > 0) {
            fragment.lastScrollDelta = scrollDelta;
            fragment.handler.removeCallbacksAndMessages(null);
            fragment.handler.postDelayed(new HideCategoriesRunnable(fragment), 300L);
        }
        StaggeredGridLayoutManager layoutManager = fragment.gridLayoutManager;
        // The array has one slot per span and holds each column's first fully visible position;
        // only column 0 is compared.
        int[] firstCompletelyVisibleItemArray = layoutManager.findFirstCompletelyVisibleItemPositions(new int[layoutManager.getSpanCount()]);
        if (firstCompletelyVisibleItemArray.length != 0) {
            int firstPosition = firstCompletelyVisibleItemArray[0];
            VideoLayoutAdapter adapter = fragment.videoAdapter;
            // With no adapter set, the update is still posted.
            if (!(adapter != null && firstPosition == adapter.selectedPosition)) {
                fragment.uiHandler.removeCallbacksAndMessages(null);
                fragment.uiHandler.postDelayed(new UpdateAdapterSelectionRunnable(fragment, firstCompletelyVisibleItemArray), 300L);
            }
        }
    }
}
