/*
 * Finishes a status download on the activity. It hides the loader and, when the file exists, logs
 * a free_status_download analytics event. It then either registers the file with the media scanner
 * so it appears in the gallery, or shares it. Sharing builds text from the caption and a string
 * resource and sends the file through an ACTION_SEND intent, either aimed at WhatsApp or offered
 * through a chooser. A null file only hides the loader.
 */
package app.status;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.status.StatusActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import app.status2.StatusListModel;
import kotlin.jvm.internal.Intrinsics;

public final class StatusDownloadSuccessTask implements Runnable {
  public final StatusActivity activity;
  public final File statusFile;
  public final StatusListModel status;
  public final String shareVia;

  public StatusDownloadSuccessTask(StatusActivity statusActivity, File statusFile, StatusListModel status, String shareVia) {
    this.activity = statusActivity;
    this.statusFile = statusFile;
    this.status = status;
    this.shareVia = shareVia;
  }

  @Override
  public final void run() {
    StatusActivity statusActivity = this.activity;
    File file = this.statusFile;
    StatusListModel statusListModel = this.status;
    String shareVia = this.shareVia;
    Intrinsics.checkNotNullParameter(statusActivity, "this$0");
    Intrinsics.checkNotNullParameter(statusListModel, "$status");
    Intrinsics.checkNotNullParameter(shareVia, "$shareVia");
    statusActivity._$_findCachedViewById(R.id.loader).setVisibility(View.GONE);
    StringBuilder sb = new StringBuilder();
    if (file != null) {
      Intrinsics.checkNotNullParameter(statusListModel, "status");
      FirebaseAnalytics instance = FirebaseAnalytics.getInstance(statusActivity);
      Bundle bundle = new Bundle();
      bundle.putString("free_status_cat", statusListModel.statusName);
      bundle.putString("free_status_id", String.valueOf(statusListModel.itemId));
      if (instance != null) {
        instance.logEvent("free_status_download", bundle);
      }
      // A status type of "Image" selects image MIME types; any other type is treated as video.
      String mimeType = Intrinsics.areEqual(statusListModel.type, "Image") ? "image/*" : "video/*";
      if (Intrinsics.areEqual(shareVia, "download")) {
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "statusFile.absolutePath");
        // The scan passes exact types, image/png or video/mp4, rather than the wildcard types used
        // for sharing.
        String scanMimeType = Intrinsics.areEqual(statusListModel.type, "Image") ? "image/png" : "video/mp4";
        MediaScannerConnection.scanFile(statusActivity, new String[]{absolutePath}, new String[]{scanMimeType}, null);
        Toast.makeText(statusActivity, "Status downloaded to your gallery", Toast.LENGTH_LONG).show();
        return;
      }
      // The text is the caption, a blank line, then the share string; with no caption it is only
      // the share string.
      String caption = statusListModel.caption;
      if (caption != null) {
        sb.append(caption);
        sb.append("\n\n");
      }
      sb.append(statusActivity.getResources().getString(com.adbanao.R.string.str_share_staus));
      // This intent carries the plain file path parsed as a Uri. It is sent only for WhatsApp,
      // which returns before the FileProvider intent below is built.
      Intent intent = new Intent();
      intent.setType(mimeType);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.setAction("android.intent.action.SEND");
      intent.putExtra("android.intent.extra.TEXT", sb.toString());
      intent.putExtra("android.intent.extra.STREAM", Uri.parse(file.getAbsolutePath()));
      try {
        StringBuilder shareText = new StringBuilder();
        Log.e("onDownloadSuccess", Intrinsics.stringPlus("onDownloadSuccess 1 ", file.getAbsolutePath()));
        Intrinsics.checkNotNullParameter(statusListModel, "status");
        if (Intrinsics.areEqual(shareVia, "whatsapp")) {
          intent.setPackage("com.whatsapp");
          // An ActivityNotFoundException thrown here reaches the outer catch and is only printed,
          // without the install toast.
          statusActivity.startActivity(intent);
          return;
        }
        String shareCaption = statusListModel.caption;
        if (shareCaption != null) {
          shareText.append(shareCaption);
          shareText.append("\n\n");
        }
        shareText.append(statusActivity.getResources().getString(com.adbanao.R.string.str_share_staus));
        Intent providerIntent = new Intent();
        // The authority "com.adbanao.provider" produces a content Uri. getUriForFile throws
        // IllegalArgumentException when the file is outside the provider's paths, and the outer
        // catch prints that.
        Uri uri = FileProvider.getUriForFile(statusActivity, "com.adbanao.provider", file);
        providerIntent.setType(mimeType);
        providerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        providerIntent.setAction("android.intent.action.SEND");
        providerIntent.putExtra("android.intent.extra.TEXT", shareText.toString());
        providerIntent.putExtra("android.intent.extra.STREAM", uri);
        try {
          if (Intrinsics.areEqual(shareVia, "whatsapp")) {
            providerIntent.setPackage("com.whatsapp");
            statusActivity.startActivity(providerIntent);
            return;
          }
          // Any other share target opens a chooser titled "Share Status" instead of naming a
          // package.
          statusActivity.startActivity(Intent.createChooser(providerIntent, "Share Status"));
        } catch (ActivityNotFoundException e) {
          // Reached when no installed app can handle the intent.
          Toast.makeText(statusActivity, "App is not installed in your device", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
          Log.e("Onfailure", Intrinsics.stringPlus("Exception ", e.getMessage()));
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
