/*
 * Refreshes the category list of a WpsCategoryDialog by telling its RecyclerView adapter that all
 * data changed.
 */
package o.a.a.poster;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;

public final class NotifyAdapterRunnable implements Runnable {
    public final WpsCategoryDialog fragment;

    @Override // java.lang.Runnable
    public final void run() {
        WpsCategoryDialog dismissProgressRunnable = this.fragment;
        // requireView throws if the dialog has no view, so this must run only while its view
        // exists. A missing adapter is skipped.
        RecyclerView.Adapter adapter = ((RecyclerView) dismissProgressRunnable.requireView().findViewById(R.id.recyclerWpsCastegory)).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public NotifyAdapterRunnable(WpsCategoryDialog dismissProgressRunnable) {
        this.fragment = dismissProgressRunnable;
    }
}
