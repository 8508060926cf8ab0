package app.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore with the next page number once the last visible item comes within
 * visibleThreshold of the end. The loading flag blocks repeat calls until the item count grows.
 */
public abstract class ResettableEndlessScrollListener extends RecyclerView.OnScrollListener  {

	// The minimum amount of items to have below your current scroll position
	// before loading more.
	private int visibleThreshold = 3;
	// The current offset index of data you have loaded
	public int currentPage = 1;
	// The total number of items in the dataset after the last load
	private int previousTotalItemCount = 0;
	// True if we are still waiting for the last set of data to load.
	private boolean loading = true;
	// Sets the starting page index
	private int startingPageIndex = 1;

	private RecyclerView.LayoutManager mLayoutManager;

	/**
	 * Here visibleThreshold counts items; the grid constructors count rows.
	 */
	public ResettableEndlessScrollListener(LinearLayoutManager llm,int visibleThreshold) {
		this.mLayoutManager = llm;
		this.visibleThreshold = visibleThreshold;
	}

	/**
	 * Returns the smallest of the array's values and the passed start value.
	 */
	public int getFirstVisibleItem(int[] lastVisibleItemPositions,int firstVisibleItem) {
		for (int i = 0; i < lastVisibleItemPositions.length; i++) {

			if (lastVisibleItemPositions[i] < firstVisibleItem) {
				firstVisibleItem = lastVisibleItemPositions[i];
			}

		}

		return firstVisibleItem;
	}

	/**
	 * Returns the largest last position across spans, or 0 for an empty array.
	 */
	public int getLastVisibleItem(int[] lastVisibleItemPositions) {
		int maxSize = 0;
		for (int i = 0; i < lastVisibleItemPositions.length; i++) {
			if (i == 0) {
				maxSize = lastVisibleItemPositions[i];
			}
			else if (lastVisibleItemPositions[i] > maxSize) {
				maxSize = lastVisibleItemPositions[i];
			}
		}

		return maxSize;
	}

	@Override
	public void onScrolled(RecyclerView view, int dx, int dy) {
		// Stays 0 for layout manager types not handled below.
		int lastVisibleItemPosition = 0;
		int totalItemCount = mLayoutManager.getItemCount();
		if (mLayoutManager instanceof StaggeredGridLayoutManager) {

			// get maximum element within the list
			lastVisibleItemPosition = getLastVisibleItem(((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null));
		} else if (mLayoutManager instanceof GridLayoutManager) {
			lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
		} else if (mLayoutManager instanceof LinearLayoutManager) {
			lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
		}

		// If it's still loading, we check to see if the dataset count has
		// changed, if so we conclude it has finished loading and update the
		// total item count.
		if (loading && (totalItemCount > previousTotalItemCount+1)) {
			loading = false;
			previousTotalItemCount = totalItemCount;
		}

		// If it isn't currently loading, we check to see if we have breached
		// the visibleThreshold and need to reload more data.
		// If we do need to reload some more data, we execute onLoadMore to fetch the data.
		if (!loading && (lastVisibleItemPosition +visibleThreshold) > totalItemCount )  {
			// Lists holding no more than visibleThreshold items never trigger.
			if(view.getAdapter().getItemCount() > visibleThreshold) {
				currentPage++;
				loading = true;
				onLoadMore(currentPage);
			}
		}
	}

	/**
	 * Keeps currentPage, so page numbering continues; resetState restarts from startingPageIndex.
	 */
	public void resetData(){
		loading = true;
		previousTotalItemCount = 0;
	}

	public void resetState() {

		this.currentPage = this.startingPageIndex;

		this.previousTotalItemCount = 0;

		this.loading = true;
	}

	public void setCurrentPage(int page) {
		currentPage = page;
	}

	public abstract void onLoadMore(int page);

    public ResettableEndlessScrollListener(GridLayoutManager mGridLayoutManager, int mCurrentLevel) {
        this.mLayoutManager = mGridLayoutManager;
        // The threshold is levels times spans: 2 levels with 3 spans gives 6 items.
        this.visibleThreshold = mCurrentLevel * mGridLayoutManager.getSpanCount();
    }

	public ResettableEndlessScrollListener(StaggeredGridLayoutManager mStaggeredGridLayoutManager,int mCurrentLevel) {
		this.mLayoutManager = mStaggeredGridLayoutManager;
		this.visibleThreshold = mCurrentLevel * mStaggeredGridLayoutManager.getSpanCount();
	}

}
