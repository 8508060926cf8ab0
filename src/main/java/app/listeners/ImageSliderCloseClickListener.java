/*
 * Click handler that finishes the image slider activity, closing the slider whichever view
 * triggered it.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ImageSliderViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSliderCloseClickListener implements View.OnClickListener {
    public final ImageSliderViewActivity activity;

    public ImageSliderCloseClickListener(ImageSliderViewActivity imageSliderViewActivity) {
        this.activity = imageSliderViewActivity;
    }

    @Override
    public final void onClick(View view) {
        // A null activity throws here rather than at finish().
        Intrinsics.checkNotNullParameter(activity, "this$0");

        activity.finish();
    }
}
