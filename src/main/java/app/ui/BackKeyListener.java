/*
 * Intercepts key events on the slide-show screen so that releasing the back key pops the
 * fragment's child back stack instead of reaching the host. Every key event, of any kind, first
 * logs the current child back-stack size.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BackKeyListener implements View.OnKeyListener {
    public final CreateImageSlideShowFragment fragment;

    public BackKeyListener(CreateImageSlideShowFragment createImageSlideShowFragment) {
        this.fragment = createImageSlideShowFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean isBackRelease;
        CreateImageSlideShowFragment createImageSlideShowFragment = this.fragment;
        Intrinsics.checkNotNullParameter(createImageSlideShowFragment, "this$0");
        Log.e("CreatImageSlide", Intrinsics.stringPlus("Create slide Show ", Integer.valueOf(createImageSlideShowFragment.getChildFragmentManager().getBackStackEntryCount())));
        // Only the release of the back key is handled; any other key event returns false and
        // passes on.
        if (keyEvent.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
            isBackRelease = false;
        } else {
            isBackRelease = true;
        }
        if (!isBackRelease) {
            return false;
        }
        // The release is consumed even when the stack is empty, so back never leaves this screen.
        // With 2 entries, one asynchronous pop leaves 1. The key-down half of the back press
        // returns false above.
        if (createImageSlideShowFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            createImageSlideShowFragment.getChildFragmentManager().popBackStack();
        }
        return true;
    }
}
