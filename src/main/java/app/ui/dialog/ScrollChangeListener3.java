/*
 * Scroll listener that calls a DialogSlideShowPreview's updateDotIndicator each time the view tree
 * it is registered on reports a scroll change, which can happen many times during one gesture.
 */
package app.ui.dialog;

import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollChangeListener3 implements ViewTreeObserver.OnScrollChangedListener {
    public final DialogSlideShowPreview fragment;

    public ScrollChangeListener3(DialogSlideShowPreview scrollableFragment) {
        this.fragment = scrollableFragment;
    }

    @Override
    public final void onScrollChanged() {
        DialogSlideShowPreview scrollableFragment = this.fragment;
        Intrinsics.checkNotNullParameter(scrollableFragment, "this$0");
        scrollableFragment.updateDotIndicator();
    }
}
