/*
 * Handles back-key releases inside a TemplateSlideShowFragment. If the fragment's child back stack
 * has entries, the top one is popped. The release is reported as handled even when the stack is
 * empty. The transition picker added to that stack by SlideTransitionClickListener is the kind of
 * entry this removes.
 */
package app.slideshow;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class SlideBackKeyListener implements View.OnKeyListener {
    public final TemplateSlideShowFragment fragment;

    public SlideBackKeyListener(TemplateSlideShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only the release of the back key is handled
        if (!(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)) {
            return false;
        }
        // popBackStack is asynchronous, so the child fragment goes away after this returns.
        if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            fragment.getChildFragmentManager().popBackStack();
        }
        // Returning true here consumes the release, so it goes no further, even with nothing to
        // pop.
        return true;
    }
}
