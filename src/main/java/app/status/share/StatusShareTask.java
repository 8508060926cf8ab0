/*
 * Completes sharing of a free status after its download has ended. With a downloaded file it logs
 * an analytics event, runs the done callback, then either registers the file as a download or
 * sends it with the caption and a fixed share message, either to one pinned package or through the
 * system chooser. A null file means the download failed, and then nothing past the log line
 * happens. The MIME family in statusType comes from StatusDownloadTask, which chose it before the
 * download.
 */
package app.status.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.adbanao.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import app.status2.StatusListModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class StatusShareTask implements Runnable {
    public final File file;
    public final Context context;
    public final StatusListModel status;
    public final Function0 onShareDownloadDone;
    public final String shareVia;
    public final ShareFragment fragment;
    public final Ref.ObjectRef statusType;

    @Override
    public final void run() {
        File file = this.file;
        Context context = this.context;
        StatusListModel statusListModel = this.status;
        Function0 onShareDownloadDone = this.onShareDownloadDone;
        String shareVia = this.shareVia;
        ShareFragment shareFragment = this.fragment;
        Ref.ObjectRef statusType = this.statusType;
        Intrinsics.checkNotNullParameter(statusListModel, "$status");
        Intrinsics.checkNotNullParameter(onShareDownloadDone, "$onShareDownloadDone");
        Intrinsics.checkNotNullParameter(shareVia, "$shareVia");
        Intrinsics.checkNotNullParameter(shareFragment, "this$0");
        Intrinsics.checkNotNullParameter(statusType, "$statusType");
        StringBuilder stringBuilder = new StringBuilder();
        FirebaseAnalytics analytics = null;
        // Logging comes before the null check, so a failed download appears in the log with a null
        // path.
        Log.e("onDownloadSuccess", Intrinsics.stringPlus("onDownloadSuccess ", file == null ? null : file.getAbsolutePath()));
        // All later steps need the file; with a null file the done callback is not run from here.
        if (file != null) {
            Intrinsics.checkNotNullParameter(statusListModel, "status");
            // The analytics event needs a context; without one it is skipped but the remaining
            // steps still run.
            if (context != null) {
                analytics = FirebaseAnalytics.getInstance(context);
            }
            // The event records the status name and the item id, converted to a string, under
            // free_status_cat and free_status_id.
            Bundle bundle = new Bundle();
            bundle.putString("free_status_cat", statusListModel.statusName);
            bundle.putString("free_status_id", String.valueOf(statusListModel.itemId));
            if (analytics != null) {
                analytics.logEvent("free_status_download", bundle);
            }
            // The done callback fires before the file is registered or shared, so it runs even if
            // the share launch later fails.
            onShareDownloadDone.invoke();
            // shareVia "download" only registers the saved file, as image/png for "Image" statuses
            // and video/mp4 otherwise; any other value leads to sharing.
            if (Intrinsics.areEqual(shareVia, "download")) {
                if (context != null) {
                    String absolutePath = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "statusFile.absolutePath");
                    ShareFragment.notifyDownloaded(shareFragment, context, absolutePath, Intrinsics.areEqual(statusListModel.type, "Image") ? "image/png" : "video/mp4");
                }
            } else {
                if (statusListModel.caption != null) {
                    stringBuilder.append(statusListModel.caption);
                    stringBuilder.append("\n\n");
                }
                StringBuilder text = stringBuilder.append(shareFragment.getResources().getString(R.string.str_share_staus));
                Intent intent = new Intent();
                intent.setType((String) statusType.element);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", text.toString());
                intent.putExtra("android.intent.extra.STREAM", Uri.parse(file.getAbsolutePath()));
                // Launching needs a context; with none, nothing is shared even though the done
                // callback has already fired.
                if (context != null) {
                    try {
                        StringBuilder shareTextBuilder = new StringBuilder();
                        Log.e("onDownloadSuccess", Intrinsics.stringPlus("onDownloadSuccess 1 ", file.getAbsolutePath()));
                        Intrinsics.checkNotNullParameter(statusListModel, "status");
                        if (Intrinsics.areEqual(shareVia, "download")) {
                            String absolutePath = file.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "statusFile.absolutePath");
                            ShareFragment.notifyDownloaded(shareFragment, context, absolutePath, Intrinsics.areEqual(statusListModel.type, "Image") ? "image/png" : "video/mp4");
                        } else {
                            // The share text is the caption and a blank line when a caption
                            // exists, followed by the share message resource; with no caption only
                            // that message is sent.
                            if (statusListModel.caption != null) {
                                shareTextBuilder.append(statusListModel.caption);
                                shareTextBuilder.append("\n\n");
                            }
                            StringBuilder shareText = shareTextBuilder.append(shareFragment.getResources().getString(R.string.str_share_staus));
                            Intent shareIntent = new Intent();
                            // Shared apps get read access through the content provider
                            Uri uriForFile = FileProvider.getUriForFile(context, "com.adbanao.provider", file);
                            shareIntent.setType((String) statusType.element);
                            // The flag grants the receiving app read access to the stream URI.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.setAction("android.intent.action.SEND");
                            shareIntent.putExtra("android.intent.extra.TEXT", shareText.toString());
                            shareIntent.putExtra("android.intent.extra.STREAM", uriForFile);
                            try {
                                // For shareVia "whatsapp" the intent is pinned to a single package
                                // and started directly; every other value opens the system chooser
                                // titled "Share Status".
                                if (Intrinsics.areEqual(shareVia, "whatsapp")) {
                                    shareIntent.setPackage("com.whatsapp");
                                    shareFragment.startActivity(shareIntent);
                                } else {
                                    shareFragment.startActivity(Intent.createChooser(shareIntent, "Share Status"));
                                }
                            } catch (ActivityNotFoundException unused) {
                                // If no app can take the intent, most likely because the pinned
                                // package is missing, a short toast tells the user instead of
                                // crashing.
                                Toast.makeText(context, "App is not installed in your device", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                // Any other launch failure is only logged; the done callback has run already.
                                Log.e("Onfailure", Intrinsics.stringPlus("Exception ", e.getMessage()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public StatusShareTask(File file, Context context, StatusListModel statusListModel, Function0 onShareDownloadDone, String shareVia, ShareFragment shareFragment, Ref.ObjectRef statusType) {
        this.file = file;
        this.context = context;
        this.status = statusListModel;
        this.onShareDownloadDone = onShareDownloadDone;
        this.shareVia = shareVia;
        this.fragment = shareFragment;
        this.statusType = statusType;
    }
}
