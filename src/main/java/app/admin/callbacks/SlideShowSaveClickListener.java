/*
 * Starts a save on the slideshow creation screen. It shows the loader, then picks a save path by
 * whether any slide images exist. With one or more images, the slideshow manager records a video
 * tagged "save". With a null or empty list, the template is saved using its sample image.
 */
package app.admin.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.AdminSlideShowCreateActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class SlideShowSaveClickListener implements View.OnClickListener {
   public final AdminSlideShowCreateActivity activity;

   public SlideShowSaveClickListener(AdminSlideShowCreateActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      AdminSlideShowCreateActivity activity = this.activity;
      int noValue = AdminSlideShowCreateActivity.NO_VALUE;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      ((RelativeLayout)activity._$_findCachedViewById(R.id.loaderView)).setVisibility(View.VISIBLE);
      Collection slideImages = activity.slideImages;
      boolean isEmpty;
      if (slideImages != null && !slideImages.isEmpty()) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      if (!isEmpty) {
         activity.slideShowManager.recordVideo("save");
      } else {
         GetTemplatesModel template = activity.template;
         // With no images and a null template, neither save runs and only the loader is shown.
         if (template != null) {
            activity.saveTemplate(template.getSample_image());
         }
      }

   }
}
