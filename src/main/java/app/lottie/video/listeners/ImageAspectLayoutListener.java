/*
 * Global-layout callback that sizes the video maker's image view to fit inside its container while
 * keeping the aspect ratio given by the model's width and height strings. It compares the video
 * ratio with the container ratio and fills either the container's width or its height. It asks for
 * a new layout only when the size actually changed. Nothing happens until lottieModel and its
 * width are set.
 */
package app.lottie.video.listeners;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/

public final class ImageAspectLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

   public final LottieVideoMackerActivity activity;

   public ImageAspectLayoutListener(LottieVideoMackerActivity lottieVideoMackerActivity) {
      this.activity = lottieVideoMackerActivity;
   }

   @Override
   public final void onGlobalLayout() {
      LottieVideoMackerActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      LottieVideoModel model = activity.lottieModel;
      if (model != null) {
         String width = model.getWidth();
         if (width != null) {
            // parseInt throws NumberFormatException if the width string is not a plain integer.
            int widthValue = Integer.parseInt(width);
            LottieVideoModel currentModel = activity.lottieModel;
            Intrinsics.checkNotNull(currentModel);
            String height = currentModel.getHeight();
            // Once a width is present, a height must be too; a null height throws here.
            Intrinsics.checkNotNull(height);
            int heightValue = Integer.parseInt(height);
            int containerView = R.id.containerView;
            // Float division; a container of zero height gives infinity or NaN, the comparison
            // below is then false, and the height branch sets both sides to zero.
            float containerRatio = (float) ((RelativeLayout) activity._$_findCachedViewById(containerView)).getWidth()
                  / ((RelativeLayout) activity._$_findCachedViewById(containerView)).getHeight();
            float videoWidth = widthValue;
            float videoHeight = heightValue;
            android.view.ViewGroup.LayoutParams params = ((ImageView) activity._$_findCachedViewById(R.id.imageView)).getLayoutParams();
            // params is the live LayoutParams object, so these copies are the only record of the
            // size before the writes below.
            int oldWidth = params.width;
            int oldHeight = params.height;
            // Fit the image view inside the container while keeping the video's aspect ratio
            if (videoWidth / videoHeight > containerRatio) {
               // The video is relatively wider, so the full container width is used. For example,
               // a 1080x1920 container (ratio 0.5625) and a 1920x1080 video give width 1080 and
               // height 1080/1920*1080 = 607.
               float size = ((RelativeLayout) activity._$_findCachedViewById(containerView)).getWidth();
               int imageView = R.id.imageView;
               ((ImageView) activity._$_findCachedViewById(imageView)).getLayoutParams().width = (int) size;
               ((ImageView) activity._$_findCachedViewById(imageView)).getLayoutParams().height = (int) (size / videoWidth * videoHeight);
            } else {
               // Equal ratios also land here. For example, the same 1080x1920 container and a
               // 1080x1920 video give height 1920 and width 1080*1920/1920 = 1080.
               float size = ((RelativeLayout) activity._$_findCachedViewById(containerView)).getHeight();
               int imageView = R.id.imageView;
               ((ImageView) activity._$_findCachedViewById(imageView)).getLayoutParams().width = (int) (videoWidth * size / videoHeight);
               ((ImageView) activity._$_findCachedViewById(imageView)).getLayoutParams().height = (int) size;
            }
            // Unchanged params need no new layout; requesting one would run this listener again
            // on every layout pass.
            if (params.width == oldWidth && params.height == oldHeight) {
               return;
            }
            // postInvalidate schedules a redraw, and requestLayout makes the new width and height
            // take effect.
            int imageView = R.id.imageView;
            ((ImageView) activity._$_findCachedViewById(imageView)).postInvalidate();
            ((ImageView) activity._$_findCachedViewById(imageView)).requestLayout();
         }
      }
   }
}
