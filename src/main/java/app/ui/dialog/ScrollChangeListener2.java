/*
 * Scroll observer for a DialogSlideShowPreview that refreshes the slide dot indicator on each
 * scroll change of the view tree it is registered with.
 */
package app.ui.dialog;

import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollChangeListener2 implements ViewTreeObserver.OnScrollChangedListener {
    public final DialogSlideShowPreview dialog;

    public ScrollChangeListener2(DialogSlideShowPreview dialogSlideShowPreview) {
        this.dialog = dialogSlideShowPreview;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        DialogSlideShowPreview dialogSlideShowPreview = this.dialog;
        Intrinsics.checkNotNullParameter(dialogSlideShowPreview, "this$0");
        // This fires on every scroll step, not only when scrolling stops, so updateDotIndicator is
        // called many times during one gesture.
        dialogSlideShowPreview.updateDotIndicator();
    }
}
