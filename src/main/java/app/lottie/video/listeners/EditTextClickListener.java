/*
 * Click handler for text editing. It restores the bottom panel, hides the preview image list,
 * turns the change-image label and icon white, then opens a TextChangeDialogFragment filled from
 * the activity's text replacements and changeable keys. Edits come back through a TextListListener
 * bound to the same activity. If there is nothing to replace, a toast is shown instead of the
 * dialog.
 */
package app.lottie.video.listeners;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;

import java.util.ArrayList;

import app.talnedor.TextChangeDialogFragment;
import app.slideshow.IndustryTypeDialog;
import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/

public final class EditTextClickListener implements View.OnClickListener {

   public final LottieVideoMackerActivity activity;

   public EditTextClickListener(LottieVideoMackerActivity lottieVideoMackerActivity) {
      this.activity = lottieVideoMackerActivity;
   }

   @Override
   public final void onClick(View view) {
      LottieVideoMackerActivity activity = this.activity;
      // Below, the preview list is INVISIBLE, so it keeps its layout space.
      Intrinsics.checkNotNullParameter(activity, "this$0");
      ((RelativeLayout) activity._$_findCachedViewById(R.id.bottomView)).setVisibility(View.VISIBLE);
      ((RecyclerView) activity._$_findCachedViewById(R.id.recyclerPreviewImages)).setVisibility(View.INVISIBLE);
      ((TextView) activity._$_findCachedViewById(R.id.txtChangeImage))
            .setTextColor(ContextCompat.getColor(activity, com.adbanao.R.color.actual_white));
      ((ImageView) activity._$_findCachedViewById(R.id.imgChangeImage))
            .setColorFilter(ContextCompat.getColor(activity, com.adbanao.R.color.actual_white), PorterDuff.Mode.SRC_IN);
      TextChangeDialogFragment dialog = new TextChangeDialogFragment();
      Bundle bundle = new Bundle();
      // The replacements go into the bundle before the emptiness check, but the bundle is attached
      // to the dialog only on the non-empty branch.
      bundle.putSerializable("text", activity.textReplacements);
      if (!activity.textReplacements.isEmpty()) {
         ArrayList list = new ArrayList<>();
         // Keys are passed in reverse order: keys [a, b, c] reach the dialog as [c, b, a].
         // reversed returns a new list, so activity.changeableKeys keeps its own order.
         list.addAll(kotlin.collections.CollectionsKt.reversed(activity.changeableKeys));
         bundle.putStringArrayList("text_list", list);
         dialog.setArguments(bundle);
         // Set after setArguments and before show, so the dialog has both its data and its
         // listener when it appears.
         dialog.listener = new TextListListener(activity);
         // The fragment tag reuses IndustryTypeDialog's simple class name.
         dialog.show(activity.getSupportFragmentManager(), IndustryTypeDialog.class.getSimpleName());
      } else {
         Toast.makeText(activity, "you can't change any text for this video.", Toast.LENGTH_SHORT).show();
      }
   }
}
