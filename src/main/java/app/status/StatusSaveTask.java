/*
 * Downloads a status's preview file into a folder chosen by the share target, then hands the
 * result to a DownloadCallback along with the activity, the status and the share target.
 */
package app.status;

import android.os.Environment;

import com.alvovan.adbanao.status.StatusActivity;

import java.io.File;

import app.status2.StatusListModel;
import app.collage.template.download.FileDownloader;
import kotlin.jvm.internal.Intrinsics;

public final class StatusSaveTask implements Runnable {
  public final StatusListModel status;
  public final StatusActivity activity;
  public final String shareVia;

  public StatusSaveTask(StatusListModel statusListModel, StatusActivity statusActivity, String shareVia) {
    this.status = statusListModel;
    this.activity = statusActivity;
    this.shareVia = shareVia;
  }

  @Override
  public final void run() {
    StatusListModel statusListModel = this.status;
    StatusActivity statusActivity = this.activity;
    String shareVia = this.shareVia;
    int i = StatusActivity.DEFAULT_CODE  ;
    Intrinsics.checkNotNullParameter(statusListModel, "$status");
    Intrinsics.checkNotNullParameter(statusActivity, "this$0");
    Intrinsics.checkNotNullParameter(shareVia, "$shareVia");
    String previewUrl = statusListModel.previewUrl;
    String absolutePath;
    // For "download", the file goes to DCIM/PosterKit in public storage; if that lookup throws,
    // the app-specific DCIM folder is used instead.
    if (Intrinsics.areEqual(shareVia, "download")) {
      File dir;
      try {
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), "PosterKit/");
      } catch (Exception e) {
        dir = new File(statusActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM), "PosterKit/");
      }
      // The folder is created if it is missing before its path is used.
      if (!dir.exists()) {
        dir.mkdirs();
      }
      absolutePath = dir.getAbsolutePath();
      Intrinsics.checkNotNullExpressionValue(absolutePath, "dir.absolutePath");
    } else {
      // Every other share target saves under the app's external files folder in "Posterkit", with
      // a lowercase k, unlike the download folder.
      File filesDir = new File(statusActivity.getExternalFilesDir(null) + "/");
      File directory = new File(filesDir + "/Posterkit/");
      if (!directory.exists()) {
        directory.mkdirs();
      }
      absolutePath = directory.getAbsolutePath();
      Intrinsics.checkNotNullExpressionValue(absolutePath, "directory.absolutePath");
    }
    // The name is statusId, an underscore, itemId and an extension taken from type. For example,
    // statusId 12, itemId 5 and type "Image" give "12_5.png"; any other type gives .mp4.
    FileDownloader.downloadFile(previewUrl, absolutePath, new StringBuilder().append(statusListModel.statusId).append('_').append(statusListModel.itemId).append('.').append(Intrinsics.areEqual(statusListModel.type, "Image") ? "png" : "mp4").toString(), new DownloadCallback(statusActivity, statusListModel, shareVia));
  }
}
