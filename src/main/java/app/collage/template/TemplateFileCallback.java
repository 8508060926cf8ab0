package app.collage.template;

import com.alvovan.adbanao.collage_maker.CollageFrameTemplatesActivity;

import java.io.File;
import java.io.IOException;

import app.collage.template.model.TemplateItem;
import app.util.FileDownloadListener;

/**
 * Download listener that applies the template once its file has arrived.
 */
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
      // Runs only after a successful download; onError does nothing.
      activity.runOnUiThread(() -> activity.requestImages(template));
   }

   @Override
   public void onError(IOException e) {
   }
}
