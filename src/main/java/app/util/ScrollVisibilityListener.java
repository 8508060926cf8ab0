package app.util;

import androidx.core.widget.NestedScrollView;

/**
 * Reports through callback.a as the scroll position changes.
 */
public class ScrollVisibilityListener implements NestedScrollView.OnScrollChangeListener {
    public final q.b.s.a callback;

    public ScrollVisibilityListener(q.b.s.a callback) {
        this.callback = callback;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // At the top (scrollY 0), FALSE is always sent.
        if (scrollY < 1) {
            callback.a(Boolean.FALSE);
        } else if (scrollY > oldScrollY) {
            callback.a(Boolean.TRUE);
        } else if (scrollY < oldScrollY && scrollY > 700) {
            callback.a(Boolean.FALSE);
        }
    }
}
