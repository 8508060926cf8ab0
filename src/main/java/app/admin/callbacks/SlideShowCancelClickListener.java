/*
 * Closes the slideshow creation screen when the cancel control is tapped by finishing the
 * activity, with no save step.
 */
package app.admin.callbacks;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.admin.activities.AdminSlideShowCreateActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SlideShowCancelClickListener implements View.OnClickListener {
   public final AdminSlideShowCreateActivity activity;

   public SlideShowCancelClickListener(AdminSlideShowCreateActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Activity activity = this.activity;
      int noValue = AdminSlideShowCreateActivity.NO_VALUE;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // Finishing ends the screen immediately; this listener keeps nothing that was entered.
      activity.finish();
   }
}
