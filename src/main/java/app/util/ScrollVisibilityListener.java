/*
 * Emits false at the top (scrollY below 1) and true on any downward scroll. On an upward scroll it
 * emits false only while still beyond 700 pixels, and other changes emit nothing.
 */
package app.util;

import androidx.core.widget.NestedScrollView;

/**
 * Reports through callback.onNext as the scroll position changes.
 */
public class ScrollVisibilityListener implements NestedScrollView.OnScrollChangeListener {
    public final io.reactivex.subjects.Subject callback;

    public ScrollVisibilityListener(io.reactivex.subjects.Subject callback) {
        this.callback = callback;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY < 1) {
            callback.onNext(Boolean.FALSE);
        } else if (scrollY > oldScrollY) {
            callback.onNext(Boolean.TRUE);
        } else if (scrollY < oldScrollY && scrollY > 700) {
            callback.onNext(Boolean.FALSE);
        }
    }
}
