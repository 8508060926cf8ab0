package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred task that shows the video layout category list.
 */
public final class ShowCategoriesRunnable implements Runnable {
    public final CategoryFragment2 fragment;
    public ShowCategoriesRunnable(CategoryFragment2 fragment) { this.fragment = fragment; }
    @Override
    public final void run() {
        CategoryFragment2 this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Skipped once the fragment has no context.
        if (this$0.getContext() != null) {
            ((RecyclerView) this$0.requireView().findViewById(R.id.recyclerVideoLayoutCategories)).setVisibility(View.VISIBLE);
        }
    }
}
