/*
 * Runs after a cartoon video download finishes and either saves or shares the file. With a null
 * file it only logs. Otherwise it first calls the done callback. In "download" mode it hands the
 * absolute path to PlayCartoonVideoActivity.onDownloaded with an mp4 type. In any other mode it
 * builds a send intent that carries the app link text and a FileProvider content URI, and opens a
 * chooser. All inputs come from the constructor and are read once per run.
 */
package app.cartoon.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alvovan.adbanao.cartoon.activity.PlayCartoonVideoActivity;
import com.adbanao.R;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PlayCartoonShareFileRunnable implements Runnable {
    /**
     * Downloaded file; null means no file was produced, and the run then does nothing beyond
     * logging.
     */
    public final File statusFile;
    public final Function0 onShareDownloadDone;
    /**
     * Mode string; only "download" is treated specially, and every other value shares the file.
     */
    public final String shareVia;
    public final PlayCartoonVideoActivity activity;
    /**
     * MIME type set on the share intent.
     */
    public final String statusType;

    public PlayCartoonShareFileRunnable(File file, Function0 onShareDownloadDone, String shareVia, PlayCartoonVideoActivity playCartoonVideoActivity, String statusType) {
        this.statusFile = file;
        this.onShareDownloadDone = onShareDownloadDone;
        this.shareVia = shareVia;
        this.activity = playCartoonVideoActivity;
        this.statusType = statusType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        File file = this.statusFile;
        Function0 onShareDownloadDone = this.onShareDownloadDone;
        String shareVia = this.shareVia;
        PlayCartoonVideoActivity activity = this.activity;
        String statusType = this.statusType;
        Intrinsics.checkNotNullParameter(onShareDownloadDone, "$onShareDownloadDone");
        Intrinsics.checkNotNullParameter(shareVia, "$shareVia");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(statusType, "$statusType");
        StringBuilder stringBuilder = new StringBuilder();
        // The path, or null, is logged before the null check, so a missing file still shows in the
        // log.
        Log.e("onDownloadSuccess", Intrinsics.stringPlus("onDownloadSuccess ", file == null ? null : file.getAbsolutePath()));
        if (file != null) {
            onShareDownloadDone.invoke();
            if (!Intrinsics.areEqual(shareVia, "download")) {
                String out = stringBuilder.append(activity.getString(R.string.app_link)).toString();
                Intent intent = new Intent();
                intent.setType(statusType);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", out);
                intent.putExtra("android.intent.extra.STREAM", Uri.parse(file.getAbsolutePath()));
                // Any exception while preparing the share is caught below and only printed;
                // FileProvider.getUriForFile, for example, throws for a file outside its
                // configured paths.
                try {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    Log.e("onDownloadSuccess", Intrinsics.stringPlus("onDownloadSuccess 1 ", file.getAbsolutePath()));
                    onShareDownloadDone.invoke();
                    if (!Intrinsics.areEqual(shareVia, "download")) {
                        // A content URI lets the receiving app open the file, and
                        // FLAG_GRANT_READ_URI_PERMISSION below gives it read access for that URI.
                        Uri fileUri = FileProvider.getUriForFile(activity, "com.adbanao.provider", file);
                        String shareText = stringBuilder2.append(activity.getString(R.string.app_link)).toString();
                        Intent shareIntent = new Intent();
                        shareIntent.setType(statusType);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setAction("android.intent.action.SEND");
                        shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                        shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
                        try {
                            // createChooser asks the user to pick the target app each time a file
                            // is shared.
                            activity.startActivity(Intent.createChooser(shareIntent, "Share cartoon video"));
                        } catch (ActivityNotFoundException e) {
                            // Shown when no installed activity can handle the chooser intent.
                            Toast.makeText(activity, "App is not installed in your device", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            // Other launch failures are logged, and the done callback is invoked
                            // once more.
                            Log.e("Onfailure", Intrinsics.stringPlus("Exception ", e.getMessage()));
                            onShareDownloadDone.invoke();
                        }
                    } else {
                        String statusPath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(statusPath, "statusFile.absolutePath");
                        PlayCartoonVideoActivity.onDownloaded(activity, activity, statusPath, "video/mp4");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Download mode: the saved file goes to the activity with a fixed mp4 type,
                // whatever statusType holds.
                String statusPath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(statusPath, "statusFile.absolutePath");
                PlayCartoonVideoActivity.onDownloaded(activity, activity, statusPath, "video/mp4");
            }
        }
    }
}
