/*
 * Click handler that switches the bottom area to the preview image list. It shows the
 * RecyclerView, removes the bottom panel, and tints the change-image label and icon with the
 * accent color. The edit-text handler does the reverse, restoring the panel and a white tint.
 */
package app.lottie.video.listeners;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewImagesClickListener implements View.OnClickListener {

   /**
    * The activity whose cached views are changed on each click.
    */
   public final LottieVideoMackerActivity activity;

   public PreviewImagesClickListener(LottieVideoMackerActivity lottieVideoMackerActivity) {
      this.activity = lottieVideoMackerActivity;
   }

   @Override
   public final void onClick(View view) {
      // Repeat taps only apply the same visibility and colors again, so extra clicks change
      // nothing further.
      LottieVideoMackerActivity activity = this.activity;
      // Below, the bottom view is GONE, so it gives up its space to the
      // list.
      Intrinsics.checkNotNullParameter(activity, "this$0");
      ((RecyclerView) activity._$_findCachedViewById(R.id.recyclerPreviewImages)).setVisibility(View.VISIBLE);
      ((RelativeLayout) activity._$_findCachedViewById(R.id.bottomView)).setVisibility(View.GONE);
      ((TextView) activity._$_findCachedViewById(R.id.txtChangeImage))
            .setTextColor(ContextCompat.getColor(activity, com.adbanao.R.color.colorAccent));
      ((ImageView) activity._$_findCachedViewById(R.id.imgChangeImage))
            .setColorFilter(ContextCompat.getColor(activity, com.adbanao.R.color.colorAccent), PorterDuff.Mode.SRC_IN);
   }
}
