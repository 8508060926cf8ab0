/*
 * Loads the Lottie video for the slider's current page into that page's preview fragment when run.
 */
package app.listeners;

import com.alvovan.adbanao.activities.ImageSliderViewActivity;
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel;

import app.ui.ImagePreviewFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSliderRunnable implements Runnable {

    public final ImageSliderViewActivity activity;

    public ImageSliderRunnable(ImageSliderViewActivity imageSliderViewActivity) {
        this.activity = imageSliderViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The index is checked against the list size: with three templates, indexes 0 to 2 load
        // and index 3 does nothing.
        if (activity.lottieTemplateList.size() > activity.currentIndex) {
            ImageSliderViewActivity.SliderPagerAdapter sliderPagerAdapter = activity.pagerAdapter;
            // This throws if the pager adapter has not been created yet.
            Intrinsics.checkNotNull(sliderPagerAdapter);
            ImagePreviewFragment lottieFragment = sliderPagerAdapter.getLottieFragment(activity.currentIndex);
            Object obj = activity.lottieTemplateList.get(activity.currentIndex);
            Intrinsics.checkNotNullExpressionValue(obj, "lottieTemplateList[currentIndex]");
            lottieFragment.loadLottieVideo(activity, (LottieVideoModel) obj);
        }
    }
}
