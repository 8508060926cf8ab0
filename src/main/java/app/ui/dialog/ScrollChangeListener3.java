package app.ui.dialog;

import android.view.ViewTreeObserver;

import u.v.c.k_2;

/**
 * Forwards every scroll change of the observed tree to the fragment. This can fire many times per
 * gesture.
 */
public final class ScrollChangeListener3 implements ViewTreeObserver.OnScrollChangedListener {
    public final ScrollableFragment fragment;

    public ScrollChangeListener3(ScrollableFragment scrollableFragment) {
        this.fragment = scrollableFragment;
    }

    @Override
    public final void onScrollChanged() {
        ScrollableFragment scrollableFragment = this.fragment;
        k_2.f(scrollableFragment, "this$0");
        scrollableFragment.handleScroll();
    }
}
