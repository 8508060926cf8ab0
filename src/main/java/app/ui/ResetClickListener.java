/*
 * Rebuilds the slide-show preview on click by calling the fragment's showPreview. No other state
 * is touched, so repeated clicks simply repeat the preview call.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ResetClickListener implements View.OnClickListener {
    public final CreateImageSlideShowFragment fragment;

    public ResetClickListener(CreateImageSlideShowFragment createImageSlideShowFragment) {
        this.fragment = createImageSlideShowFragment;
    }

    @Override
    public final void onClick(View view) {
        CreateImageSlideShowFragment createImageSlideShowFragment = this.fragment;
        Intrinsics.checkNotNullParameter(createImageSlideShowFragment, "this$0");
        createImageSlideShowFragment.showPreview();
    }
}
