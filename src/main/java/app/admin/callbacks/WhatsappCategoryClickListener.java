/*
 * Shows the WhatsApp category dialog when its control is tapped on the sticker admin screen. The
 * dialog receives the activity's categories as parcelables, a hint, a title and a flag hiding the
 * size option. Its listener is a WhatsappCategorySelectListener bound to the activity. The dialog
 * instance given at construction is reused, so each tap replaces its arguments and listener.
 */
package app.admin.callbacks;

import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity;

import o.a.a.poster.WpsCategoryDialog;
import app.slideshow.IndustryTypeDialog;
import kotlin.jvm.internal.Intrinsics;

public final class WhatsappCategoryClickListener implements View.OnClickListener {
   public final AdminWhatsappStickerActivity activity;
   public final WpsCategoryDialog layoutDialog;

   public WhatsappCategoryClickListener(AdminWhatsappStickerActivity activity, WpsCategoryDialog layoutDialog) {
      this.activity = activity;
      this.layoutDialog = layoutDialog;
   }

   @Override
   public final void onClick(View view) {
      AdminWhatsappStickerActivity activity = this.activity;
      WpsCategoryDialog layoutDialog = this.layoutDialog;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(layoutDialog, "$layoutDialog");
      Bundle arguments = new Bundle();
      arguments.putParcelableArrayList("spinner_category_data", activity.categories);
      arguments.putString("spinner_hint", "Select Category");
      arguments.putBoolean("is_size_show", false);
      arguments.putString("title_text", "Create WhatsApp Category");
      layoutDialog.setArguments(arguments);
      layoutDialog.listener = new WhatsappCategorySelectListener(activity);
      // The fragment tag is IndustryTypeDialog's simple class name, not WpsCategoryDialog's.
      layoutDialog.show(activity.getSupportFragmentManager(), IndustryTypeDialog.class.getSimpleName());
   }
}
