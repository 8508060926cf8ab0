/*
 * Records one completed download on the layout admin screen and, when that completion is the last
 * expected one, opens the editor with the template, industry type and layout type captured at
 * construction. The activity's completedCount and downloadCount are the shared state that decides
 * when this happens.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.LayoutAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutTemplateSelectRunnable implements Runnable {
   public final LayoutAdminActivity activity;
   public final GetTemplatesModel template;
   public final String industryType;
   public final String layoutType;

   public LayoutTemplateSelectRunnable(LayoutAdminActivity activity, GetTemplatesModel template, String industryType, String layoutType) {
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
      // The equality check fires exactly once per count cycle. For example, with downloadCount 2
      // the second run opens the editor and a third run would skip it.
      if (activity.downloadCount == completed) {
         activity.openEditor(template, industryType, layoutType);
      }

   }
}
