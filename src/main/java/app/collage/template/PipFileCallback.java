/*
 * Download listener that, once a template file arrives, stores the file's local path on the
 * TemplateItem and passes the item to PipCollageActivity.postItem. onError does nothing, so after
 * a failed download the item's path stays as it was and nothing is posted.
 */
package app.collage.template;

import com.alvovan.adbanao.collage_maker.PipCollageActivity;

import java.io.File;
import java.io.IOException;

import app.collage.template.model.TemplateItem;
import app.util.FileDownloadListener;

public class PipFileCallback implements FileDownloadListener {
   public final PipCollageActivity activity;
   public final TemplateItem template;

   public PipFileCallback(PipCollageActivity activity, TemplateItem template) {
      this.activity = activity;
      this.template = template;
   }

   @Override
   public void onDownloaded(File file) {
      TemplateItem template = this.template;
      template.path = file.getPath();
      this.activity.postItem(template);
   }

   @Override
   public void onError(IOException e) {
   }
}
