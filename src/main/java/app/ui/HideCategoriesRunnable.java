/*
 * When run, hides the fragment's category strip. ScrollStateRunnable posts it with a 300 ms delay
 * after the scroll delta turns from negative to positive.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;

public final class HideCategoriesRunnable implements java.lang.Runnable {
    public final CategoryFragment2 fragment;

    public HideCategoriesRunnable(CategoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void run() {
        CategoryFragment2 fragment = this.fragment;
        // Skipped when the fragment has no context or no view.
        View view = fragment.getView();
        // GONE also frees the space the strip takes up in the layout, which INVISIBLE would keep.
        if (fragment.getContext() != null && view != null) {
            ((RecyclerView) view.findViewById(R.id.recyclerVideoLayoutCategories)).setVisibility(View.GONE);
        }
    }
}
