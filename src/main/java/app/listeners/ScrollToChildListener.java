/*
 * Keeps the end of the CustomizeAudioActivity form in view when the soft keyboard changes state.
 */
package app.listeners;

import androidx.core.widget.NestedScrollView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.CustomizeAudioActivity;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public final class ScrollToChildListener implements KeyboardVisibilityEventListener {
    public final  CustomizeAudioActivity activity;


    @Override // w.a.a.a.KeyboardVisibilityEventListener
    public final void onVisibilityChanged(boolean isOpen) {
        CustomizeAudioActivity activity = this.activity;
        // Scrolls to the bottom of the content
        int nestedScrollview = R.id.nested_scrollview;
        ((NestedScrollView) activity._$_findCachedViewById(nestedScrollview))
                .scrollTo(0, ((NestedScrollView) activity._$_findCachedViewById(nestedScrollview)).getChildAt(0).getHeight());
    }

    public ScrollToChildListener(CustomizeAudioActivity customizeAudioActivity) {
        this.activity = customizeAudioActivity;
    }
}
