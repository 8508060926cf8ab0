package app.listeners;

import com.alvovan.adbanao.activities.ImageSliderViewActivity;
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel;

import app.ui.ImagePreviewFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the Lottie video for the current slide into that slide's preview fragment.
 */
public final class ImageSliderRunnable implements Runnable {

    public final ImageSliderViewActivity activity;

    public ImageSliderRunnable(ImageSliderViewActivity imageSliderViewActivity) {
        this.activity = imageSliderViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImageSliderViewActivity imageSliderViewActivity = this.activity;
        Intrinsics.checkNotNullParameter(imageSliderViewActivity, "this$0");
        if (imageSliderViewActivity.lottieTemplateList.size() > imageSliderViewActivity.currentIndex) {
            ImageSliderViewActivity.SliderPagerAdapter sliderPagerAdapter = imageSliderViewActivity.pagerAdapter;
            // pagerAdapter has to be set before this runs; a null adapter throws
            // NullPointerException.
            Intrinsics.checkNotNull(sliderPagerAdapter);
            // The fragment and the template share currentIndex, so adapter positions must match
            // list positions.
            ImagePreviewFragment lottieFragment = sliderPagerAdapter.getLottieFragment(imageSliderViewActivity.currentIndex);
            Object obj = imageSliderViewActivity.lottieTemplateList.get(imageSliderViewActivity.currentIndex);
            Intrinsics.checkNotNullExpressionValue(obj, "lottieTemplateList[currentIndex]");
            lottieFragment.loadLottieVideo(imageSliderViewActivity, (LottieVideoModel) obj);
        }
    }
}
