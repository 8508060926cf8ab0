/*
 * Download listener for a template picked in CollageFrameTemplatesActivity. On success it asks the
 * activity to request images for that template. On failure it hides the loader and shows a short
 * toast. Both paths go through runOnUiThread, so the view and toast work runs on the UI thread
 * whichever thread calls back.
 */
package app.collage.template;

import com.alvovan.adbanao.collage_maker.CollageFrameTemplatesActivity;

import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import app.collage.template.model.TemplateItem;
import app.util.FileDownloadListener;

public class TemplateFileCallback implements FileDownloadListener {
   public final CollageFrameTemplatesActivity activity;
   public final TemplateItem template;

   public TemplateFileCallback(CollageFrameTemplatesActivity activity, TemplateItem template) {
      this.activity = activity;
      this.template = template;
   }

   @Override
   public void onDownloaded(File file) {
      CollageFrameTemplatesActivity activity = this.activity;
      TemplateItem template = this.template;
      file.getPath();
      // Runs only after a successful download; onError hides the loader and tells the user it failed.
      activity.runOnUiThread(() -> activity.requestImages(template));
   }

   @Override
   public void onError(IOException e) {
      CollageFrameTemplatesActivity activity = this.activity;
      // The two runnables are queued in order, so the loader is hidden before the toast appears.
      activity.runOnUiThread(new HideProgressTask(activity));
      activity.runOnUiThread(() -> Toast.makeText(activity, "Template download failed", Toast.LENGTH_SHORT).show());
   }
}
