/*
 * Runnable that hides the activity's template loader view; TemplateFileCallback posts it to the UI
 * thread when a template download fails.
 */
package app.collage.template;

import android.view.View;
import com.alvovan.adbanao.collage_maker.CollageFrameTemplatesActivity;

public class HideProgressTask implements Runnable {
   public final CollageFrameTemplatesActivity activity;

   public HideProgressTask(CollageFrameTemplatesActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // GONE, so the loader also stops taking layout space.
      this.activity.templateLoader.setVisibility(View.GONE);
   }
}
