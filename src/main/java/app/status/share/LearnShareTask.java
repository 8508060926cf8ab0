package app.status.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alvovan.adbanao.learn.model.LearnModel;
import com.adbanao.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Handles a finished learn download. It logs analytics and runs the done callback, then either
 * registers the file as a download or opens a share.
 */
public final class LearnShareTask implements Runnable {
    public final File file;
    public final Context context;
    public final LearnModel learnModel;
    public final Function0 onShareDownloadDone;
    public final String shareVia;
    public final ShareFragment fragment;
    public final Ref.ObjectRef statusType;

    @Override
    public final void run() {
        File file = this.file;
        Context context2 = this.context;
        LearnModel learnModel = this.learnModel;
        Function0 function0 = this.onShareDownloadDone;
        String str = this.shareVia;
        ShareFragment shareFragment = this.fragment;
        Ref.ObjectRef statusType = this.statusType;
        Intrinsics.checkNotNullParameter(learnModel, "$status");
        Intrinsics.checkNotNullParameter(function0, "$onShareDownloadDone");
        Intrinsics.checkNotNullParameter(str, "$shareVia");
        Intrinsics.checkNotNullParameter(shareFragment, "this$0");
        Intrinsics.checkNotNullParameter(statusType, "$statusType");
        StringBuilder stringBuilder = new StringBuilder();
        FirebaseAnalytics instance = null;
        // The file is null when the download failed. In that case only this log line runs.
        Log.e("onDownloadSuccess", Intrinsics.stringPlus("onDownloadSuccess ", file == null ? null : file.getAbsolutePath()));
        if (file != null) {
            Intrinsics.checkNotNullParameter(learnModel, "status");
            // Without a context the analytics event is skipped, but the done callback still runs.
            if (context2 != null) {
                instance = FirebaseAnalytics.getInstance(context2);
            }
            Bundle bundle = new Bundle();
            bundle.putString("learn_cat", learnModel.getStatusName());
            bundle.putString("learn_id", String.valueOf(learnModel.getId()));
            if (instance != null) {
                instance.logEvent("learn_download", bundle);
            }
            // The done callback runs before the file is registered or shared, so the loader hides
            // first.
            function0.invoke();
            // In download mode the file is registered with a concrete MIME type ("image/png" or
            // "video/mp4") instead of the wildcard.
            if (Intrinsics.areEqual(str, "download")) {
                if (context2 != null) {
                    String absolutePath = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "statusFile.absolutePath");
                    ShareFragment.notifyDownloaded(shareFragment, context2, absolutePath, Intrinsics.areEqual(learnModel.getType(), "Image") ? "image/png" : "video/mp4");
                }
            } else {
                // A caption, when present, comes first, followed by a blank line.
                if (learnModel.getCaption() != null) {
                    stringBuilder.append(learnModel.getCaption());
                    stringBuilder.append("\n\n");
                }
                // The item's own content URL is used when set. Otherwise the app_link string is
                // used.
                if (learnModel.getContentUrl() != null) {
                    stringBuilder.append(learnModel.getContentUrl());
                } else {
                    stringBuilder.append(shareFragment.getString(R.string.app_link));
                }
                Intent intent = new Intent();
                intent.setType((String) statusType.element);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", stringBuilder.toString());
                intent.putExtra("android.intent.extra.STREAM", Uri.parse(file.getAbsolutePath()));
                // Without a context nothing is shared, because both the provider URI and the toast
                // need one.
                if (context2 != null) {
                    try {
                        StringBuilder stringBuilder2 = new StringBuilder();
                        Log.e("onDownloadSuccess", Intrinsics.stringPlus("onDownloadSuccess 1 ", file.getAbsolutePath()));
                        Intrinsics.checkNotNullParameter(learnModel, "status");
                        FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(context2);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("learn_cat", learnModel.getStatusName());
                        bundle2.putString("learn_id", String.valueOf(learnModel.getId()));
                        if (instance2 != null) {
                            instance2.logEvent("learn_download", bundle2);
                        }
                        // This is a second analytics event and a second call to the done callback
                        // for the same download.
                        function0.invoke();
                        if (Intrinsics.areEqual(str, "download")) {
                            String absolutePath2 = file.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath2, "statusFile.absolutePath");
                            ShareFragment.notifyDownloaded(shareFragment, context2, absolutePath2, Intrinsics.areEqual(learnModel.getType(), "Image") ? "image/png" : "video/mp4");
                        } else {
                            if (learnModel.getCaption() != null) {
                                stringBuilder2.append(learnModel.getCaption());
                                stringBuilder2.append("\n\n");
                            }
                            if (learnModel.getContentUrl() != null) {
                                stringBuilder2.append(learnModel.getContentUrl());
                            } else {
                                stringBuilder2.append(shareFragment.getString(R.string.app_link));
                            }
                            Intent shareIntent = new Intent();
                            // Shared apps get read access through the content provider
                            Uri uriForFile = FileProvider.getUriForFile(context2, "com.adbanao.provider", file);
                            shareIntent.setType((String) statusType.element);
                            // The flag grants the receiving app read access to the stream URI.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.setAction("android.intent.action.SEND");
                            shareIntent.putExtra("android.intent.extra.TEXT", stringBuilder2.toString());
                            shareIntent.putExtra("android.intent.extra.STREAM", uriForFile);
                            try {
                                // The "whatsapp" mode targets that package directly. Every other
                                // mode opens a system chooser.
                                if (Intrinsics.areEqual(str, "whatsapp")) {
                                    shareIntent.setPackage("com.whatsapp");
                                    shareFragment.startActivity(shareIntent);
                                } else {
                                    shareFragment.startActivity(Intent.createChooser(shareIntent, "Share Status"));
                                }
                            } catch (ActivityNotFoundException unused) {
                                // Thrown when the targeted package is not installed. The user sees
                                // a short toast.
                                Toast.makeText(context2, "App is not installed in your device", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                // Any other launch failure runs the done callback once more.
                                Log.e("Onfailure", Intrinsics.stringPlus("Exception ", e.getMessage()));
                                function0.invoke();
                            }
                        }
                    } catch (Exception e2) {
                        // Failures while building the share, such as the provider rejecting the
                        // path, are only printed.
                        e2.printStackTrace();
                    }
                }
            }
        }
    }

    public LearnShareTask(File file, Context context, LearnModel learnModel, Function0 function0, String str, ShareFragment shareFragment, Ref.ObjectRef objectRef) {
        this.file = file;
        this.context = context;
        this.learnModel = learnModel;
        this.onShareDownloadDone = function0;
        this.shareVia = str;
        this.fragment = shareFragment;
        this.statusType = objectRef;
    }
}
