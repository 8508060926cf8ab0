/*
 * Scroll listener that refreshes the slide show preview's dot indicator on every scroll change the
 * view tree reports.
 */
package app.ui.dialog;

import android.view.ViewTreeObserver;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final DialogSlideShowPreview fragment;
    @Override
    public final void onScrollChanged() {
        DialogSlideShowPreview fragment = this.fragment;
        fragment.updateDotIndicator();
    }


    public ScrollChangeListener(DialogSlideShowPreview fragment) {
        this.fragment = fragment;
    }
}
