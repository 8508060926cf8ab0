/*
 * Drives paged loading for a RecyclerView. Each scroll finds the last visible position, and once
 * that comes within visibleThreshold of the item count, currentPage is bumped and passed to
 * onLoadMore. The loading flag then blocks new requests until the count grows by more than one
 * past previousTotal. A subclass only has to supply onLoadMore.
 */
package app.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int visibleThreshold = 3;
    public int currentPage = 1;
    public int previousTotal = 0;
    public boolean loading = true;
    public RecyclerView.LayoutManager layoutManager;

    public abstract void onLoadMore(int page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = 0;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = 0;
            // Uses the largest last-visible position across spans, so spans at {14, 17} give 17.
            for (int i = 0; i < lastVisibleItemPositions.length; i++) {
                if (i == 0) {
                    lastVisibleItemPosition = lastVisibleItemPositions[i];
                } else if (lastVisibleItemPositions[i] > lastVisibleItemPosition) {
                    lastVisibleItemPosition = lastVisibleItemPositions[i];
                }
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        // loading starts true with previousTotal 0, so nothing loads until the list holds 2 or
        // more items.
        if (loading && totalItemCount > previousTotal + 1) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // With threshold 3 and 20 items, last visible 17 gives 20, which is not past 20, so
        // nothing loads. Last visible 18 gives 21, which requests the next page.
        if (loading || lastVisibleItemPosition + visibleThreshold <= totalItemCount || recyclerView.getAdapter().getItemCount() <= visibleThreshold) {
            return;
        }
        currentPage++;
        onLoadMore(currentPage);
        loading = true;
    }

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager, int i) {
        layoutManager = linearLayoutManager;
        visibleThreshold = i;
    }
}
