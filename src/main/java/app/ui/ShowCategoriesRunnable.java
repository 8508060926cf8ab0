package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;

import u.v.c.k_2;

/**
 * Deferred task that shows the video layout category list; 0 is View.VISIBLE.
 */
public final class ShowCategoriesRunnable implements Runnable {
    public final LottieVideoFragment fragment;
    public ShowCategoriesRunnable(LottieVideoFragment fragment) { this.fragment = fragment; }
    @Override
    public final void run() {
        LottieVideoFragment this$0 = this.fragment;
        k_2.f(this$0, "this$0");
        // Skipped once the fragment has no context.
        if (this$0.getContext() != null) {
            ((RecyclerView) this$0._$_findCachedViewById(R.id.recyclerVideoLayoutCategories)).setVisibility(0);
        }
    }
}
