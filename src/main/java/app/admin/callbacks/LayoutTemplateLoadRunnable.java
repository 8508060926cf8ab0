/*
 * Counts one finished download for the layout admin screen and opens the editor for the given
 * template once the count reaches the expected total. It shares completedCount and downloadCount
 * with the activity, so every download meant to be counted must post one of these runnables.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.LayoutAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutTemplateLoadRunnable implements Runnable {
   public final LayoutAdminActivity activity;
   public final GetTemplatesModel template;
   public final String industryType;
   public final String layoutType;

   public LayoutTemplateLoadRunnable(LayoutAdminActivity activity, GetTemplatesModel template, String industryType, String layoutType) {
      this.activity = activity;
      this.template = template;
      this.industryType = industryType;
      this.layoutType = layoutType;
   }

   @Override
   public final void run() {
      LayoutAdminActivity activity = this.activity;
      GetTemplatesModel template = this.template;
      String industryType = this.industryType;
      String layoutType = this.layoutType;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(industryType, "$industryType");
      // Opens the editor once every pending download has finished.
      int completed = ++activity.completedCount;
      // Only the run whose increment makes the two counts equal opens the editor. With
      // downloadCount 3, the third run opens it, while the first two and any fourth do not.
      if (activity.downloadCount == completed) {
         activity.openEditor(template, industryType, layoutType);
      }

   }
}
