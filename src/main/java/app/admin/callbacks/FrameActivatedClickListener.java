/*
 * Handles a tap on the Activated filter of the frame admin screen. It restyles the two filter
 * labels so that Activated looks selected and Deactivated does not. It then reloads the frame list
 * starting from page one.
 */
package app.admin.callbacks;

import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity;
import com.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

public final class FrameActivatedClickListener implements View.OnClickListener {
   public final FrameContentAdminActivity activity;

   public FrameActivatedClickListener(FrameContentAdminActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      FrameContentAdminActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      ((TextView)activity._$_findCachedViewById(com.alvovan.adbanao.R.id.txtActivated)).setBackgroundResource(R.drawable.yellow_border_rectangel);
      ((TextView)activity._$_findCachedViewById(com.alvovan.adbanao.R.id.txtDeactivated)).setBackgroundResource(R.drawable.yellow_round_border);
      // The flag is set before loadFrames runs so that it is already true during that load; what
      // it changes is decided inside the activity.
      activity.isRefresh = true;
      activity.loadFrames(1, true);
   }
}
