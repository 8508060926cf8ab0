/*
 * Runs on the list screen once a sample PDF is ready: it hides the loader and, if a file was
 * given, opens it in an external PDF viewer through a content URI from the "com.adbanao.provider"
 * FileProvider.
 */
package app.evritia.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.evritia.activity.RedesignEvriTiaListActivity;
import com.airbnb.lottie.LottieAnimationView;

import java.io.File;

public final class OpenPdfRunnable implements Runnable {
   public final RedesignEvriTiaListActivity activity;
   public final File pdfFile;

   public OpenPdfRunnable(RedesignEvriTiaListActivity activity, File pdfFile) {
      this.activity = activity;
      this.pdfFile = pdfFile;
   }

   @Override
   public final void run() {
      ((LottieAnimationView) activity._$_findCachedViewById(R.id.lottieAnimLoader)).setVisibility(View.GONE);
      if (pdfFile != null) {
         Uri uri = FileProvider.getUriForFile(activity, "com.adbanao.provider", pdfFile);
         Intent intent = new Intent(Intent.ACTION_VIEW);
         intent.setDataAndType(uri, "application/pdf");
         // setFlags replaces any earlier flags, so it has to come before the addFlags calls. The
         // read-URI grant lets the viewer open the provider URI, and NO_HISTORY keeps the viewer
         // off the back stack.
         intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
         activity.startActivity(intent);
      }
   }
}
