/*
 * Dialog click handler that takes the clicked item's position as the new ratio. It saves the ratio
 * under the "ratio" preference, updates the activity field, closes the dialog and re-applies the
 * current filtered templates.
 */
package app.collage.template;

import android.content.DialogInterface;

import com.alvovan.adbanao.collage_maker.BaseTemplateDetailActivity;

public class RatioDialogListener implements DialogInterface.OnClickListener {
   public final BaseTemplateDetailActivity activity;

   public RatioDialogListener(BaseTemplateDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // commit() writes synchronously, so the value is stored before the templates are rebuilt.
      this.activity.prefs.edit().putInt("ratio", which).commit();
      this.activity.ratio = which;
      dialog.dismiss();
      BaseTemplateDetailActivity activity = this.activity;
      activity.applyTemplates(activity.filteredTemplates);
   }
}
