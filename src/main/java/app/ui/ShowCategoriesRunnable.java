/*
 * Posted task bound to one CategoryFragment2 whose only effect is a visibility change on
 * recyclerVideoLayoutCategories.
 */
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
        CategoryFragment2 fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The context check skips detached fragments; a fragment that has a context but no view
        // would still throw from requireView.
        if (fragment.getContext() != null) {
            ((RecyclerView) fragment.requireView().findViewById(R.id.recyclerVideoLayoutCategories)).setVisibility(View.VISIBLE);
        }
    }
}
