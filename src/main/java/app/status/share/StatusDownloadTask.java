/*
 * Downloads a status's preview file into the share fragment's save folder and passes the outcome
 * to a StatusDownloadCallback. The MIME family is chosen up front and handed over in a
 * Ref.ObjectRef along with the fragment, context, status, done callback and shareVia, so the
 * callback uses the same type after the download ends. The file name combines a fixed prefix, the
 * item id and an extension picked from the type.
 */
package app.status.share;

import android.content.Context;

import app.status2.StatusListModel;
import app.collage.template.download.FileDownloader;
import app.util2.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class StatusDownloadTask implements Runnable {
    public final StatusListModel status;
    public final ShareFragment fragment;
    public final String shareVia;
    public final Context context;
    public final Function0 onShareDownloadDone;

    @Override
    public final void run() {
        StatusListModel statusListModel = this.status;
        ShareFragment shareFragment = this.fragment;
        String shareVia = this.shareVia;
        Context context = this.context;
        Function0 onShareDownloadDone = this.onShareDownloadDone;
        Intrinsics.checkNotNullParameter(statusListModel, "$status");
        Intrinsics.checkNotNullParameter(shareFragment, "this$0");
        Intrinsics.checkNotNullParameter(shareVia, "$shareVia");
        Intrinsics.checkNotNullParameter(onShareDownloadDone, "$onShareDownloadDone");
        Ref.ObjectRef statusType = new Ref.ObjectRef<>();
        boolean isImage = Intrinsics.areEqual(statusListModel.type, "Image");
        statusType.element = isImage ? "image/*" : "video/*";
        // The name is the fixed prefix, the item id, a dot and the extension; e.g. item id 42 with
        // type "Image" ends in 42.png, and any other type ends in .mp4. resolveSaveDir picks the
        // folder for the given shareVia.
        FileDownloader.downloadFile(statusListModel.previewUrl, shareFragment.resolveSaveDir(shareVia), AppUtils.newBuilderWithString("AdBanao_").append(statusListModel.itemId).append('.').append(Intrinsics.areEqual(statusListModel.type, "Image") ? "png" : "mp4").toString(), new StatusDownloadCallback(shareFragment, context, statusListModel, onShareDownloadDone, shareVia, statusType));
    }

    public StatusDownloadTask(StatusListModel statusListModel, ShareFragment shareFragment, String shareVia, Context context, Function0 onShareDownloadDone) {
        this.status = statusListModel;
        this.fragment = shareFragment;
        this.shareVia = shareVia;
        this.context = context;
        this.onShareDownloadDone = onShareDownloadDone;
    }
}
