/*
 * Opens the layout-type picker dialog when its control is tapped on the layout admin screen. The
 * dialog's arguments carry the activity's spinner choices, the current search text as the old
 * layout type, a fixed hint and a flag to show the industry spinner. Its listener is a
 * LayoutTypeChangeListener holding the activity and the shared resettable scroll listener, so a
 * chosen type reaches both.
 */
package app.admin.callbacks;

import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.admin.activities.LayoutAdminActivity;
import app.util.ResettableEndlessScrollListener;

import app.slideshow.IndustryTypeDialog;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutOpenDialogClickListener implements View.OnClickListener {
   public final LayoutAdminActivity activity;
   public final ResettableEndlessScrollListener endlessScrollListener;

   public LayoutOpenDialogClickListener(LayoutAdminActivity activity, ResettableEndlessScrollListener endlessScrollListener) {
      this.activity = activity;
      this.endlessScrollListener = endlessScrollListener;
   }

   @Override
   public final void onClick(View view) {
      LayoutAdminActivity activity = this.activity;
      ResettableEndlessScrollListener endlessScrollListener = this.endlessScrollListener;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(endlessScrollListener, "$endlessRecycleViewScrollListener");
      // A new dialog is built on each tap, so no arguments carry over from an earlier opening.
      IndustryTypeDialog dialog = new IndustryTypeDialog();
      Bundle arguments = new Bundle();
      arguments.putStringArrayList("spinner_data", activity.spinnerData);
      arguments.putString("old_layout_type", activity.searchText);
      arguments.putString("spinner_hint", "Select Layout");
      arguments.putBoolean("show_industry_spinner", true);
      dialog.setArguments(arguments);
      dialog.listener = new LayoutTypeChangeListener(activity, endlessScrollListener);
      // The dialog is tagged in the fragment manager with IndustryTypeDialog's simple class name.
      dialog.show(activity.getSupportFragmentManager(), IndustryTypeDialog.class.getSimpleName());
   }
}
