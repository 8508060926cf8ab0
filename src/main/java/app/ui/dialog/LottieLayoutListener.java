/*
 * Global-layout listener that sizes a TemplatePreviewDialog's imageView to the largest box that
 * fits inside containerView while keeping the Lottie width to height ratio from the arguments. It
 * runs after layout, when the container's getWidth and getHeight hold measured sizes. It then asks
 * for a new layout only when the computed size differs from the current one.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

public final class LottieLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TemplatePreviewDialog fragment;

    public LottieLayoutListener(TemplatePreviewDialog captionFragment) {
        this.fragment = captionFragment;
    }

    @Override
    public final void onGlobalLayout() {
        float size;
        TemplatePreviewDialog captionFragment = this.fragment;
        Intrinsics.checkNotNullParameter(captionFragment, "this$0");
        Bundle arguments = captionFragment.getArguments();
        int lottieHeightValue = 0;
        // Missing arguments or keys give 0 for either dimension.
        int lottieWidthValue = arguments == null ? 0 : arguments.getInt("lottie_width", 0);
        Bundle arguments2 = captionFragment.getArguments();
        if (arguments2 != null) {
            lottieHeightValue = arguments2.getInt("lottie_height", 0);
        }
        // The container ratio is width over height, so a 1080 by 1920 container gives 0.5625.
        float containerRatio = ((float) ((RelativeLayout) captionFragment.requireView().findViewById(R.id.containerView)).getWidth()) / ((float) ((RelativeLayout) captionFragment.requireView().findViewById(R.id.containerView)).getHeight());
        float lottieWidth = (float) lottieWidthValue;
        float lottieHeight = (float) lottieHeightValue;
        // params is the view's live LayoutParams object, and the assignments below change it
        // through fresh lookups of the same view. That is why oldWidth and oldHeight are copied
        // first.
        android.view.ViewGroup.LayoutParams params = ((ImageView) captionFragment.requireView().findViewById(R.id.imageView)).getLayoutParams();
        int oldWidth = params.width;
        int oldHeight = params.height;
        // Fit the image inside the container while keeping the Lottie aspect ratio.
        if (lottieWidth / lottieHeight > containerRatio) {
            // The Lottie is wider than the container, so the image fills its width and the height
            // is scaled. A 1000 by 500 Lottie in a 1080 by 1920 container gives 1080 by
            // (1080/1000)*500 = 540.
            size = (float) ((RelativeLayout) captionFragment.requireView().findViewById(R.id.containerView)).getWidth();
            ((ImageView) captionFragment.requireView().findViewById(R.id.imageView)).getLayoutParams().width = (int) size;
            ((ImageView) captionFragment.requireView().findViewById(R.id.imageView)).getLayoutParams().height = (int) ((size / lottieWidth) * lottieHeight);
        } else {
            // Otherwise the image fills the height, and equal ratios also land here. A 500 by 1000
            // Lottie in a 1080 by 1080 container gives height 1080 and width (500*1080)/1000 =
            // 540.
            size = (float) ((RelativeLayout) captionFragment.requireView().findViewById(R.id.containerView)).getHeight();
            ((ImageView) captionFragment.requireView().findViewById(R.id.imageView)).getLayoutParams().width = (int) ((lottieWidth * size) / lottieHeight);
            ((ImageView) captionFragment.requireView().findViewById(R.id.imageView)).getLayoutParams().height = (int) size;
        }
        // Unchanged params need no new layout; requesting one would run this listener again on
        // every layout pass.
        if (params.width == oldWidth && params.height == oldHeight) {
            return;
        }
        ((ImageView) captionFragment.requireView().findViewById(R.id.imageView)).postInvalidate();
        ((ImageView) captionFragment.requireView().findViewById(R.id.imageView)).requestLayout();
    }
}
