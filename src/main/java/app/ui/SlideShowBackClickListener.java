/*
 * Back button click handler for the slideshow fragment that finishes the hosting activity, closing
 * the whole screen rather than one fragment; when no activity is attached, the tap does nothing.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class SlideShowBackClickListener implements View.OnClickListener {
    public final CreateImageSlideShowFragment fragment;
    public SlideShowBackClickListener(CreateImageSlideShowFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
