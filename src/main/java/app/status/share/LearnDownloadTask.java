/*
 * Downloads a learn item's preview file into the share fragment's save folder and passes the
 * outcome to a LearnDownloadCallback. The MIME family is chosen before the download starts and
 * handed over in a Ref.ObjectRef together with the fragment, context, item, done callback and
 * shareVia, so the callback gets the same type later. The file name is built from the item's
 * status id, id and type.
 */
package app.status.share;

import android.content.Context;

import com.alvovan.adbanao.learn.model.LearnModel;

import app.collage.template.download.FileDownloader;
import app.util2.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LearnDownloadTask implements Runnable {
    public final LearnModel learnModel;
    public final ShareFragment fragment;
    public final String shareVia;
    public final Context context;
    public final Function0 onShareDownloadDone;

    @Override
    public final void run() {
        LearnModel learnModel = this.learnModel;
        ShareFragment shareFragment = this.fragment;
        String shareVia = this.shareVia;
        Context context = this.context;
        Function0 onShareDownloadDone = this.onShareDownloadDone;
        Intrinsics.checkNotNullParameter(learnModel, "$status");
        Intrinsics.checkNotNullParameter(shareFragment, "this$0");
        Intrinsics.checkNotNullParameter(shareVia, "$shareVia");
        Intrinsics.checkNotNullParameter(onShareDownloadDone, "$onShareDownloadDone");
        Ref.ObjectRef statusType = new Ref.ObjectRef<>();
        boolean isImage = Intrinsics.areEqual(learnModel.getType(), "Image");
        // Only the exact type "Image" counts as an image; any other value, null included, is
        // treated as video.
        statusType.element = isImage ? "image/*" : "video/*";
        // The name takes the form learn_<statusId>_<id>.<ext>; e.g. status id 7, id 42 and type
        // "Image" give learn_7_42.png, and any other type ends in .mp4. The target folder comes
        // from resolveSaveDir for the given shareVia.
        FileDownloader.downloadFile(learnModel.getPreviewUrl(), shareFragment.resolveSaveDir(shareVia), AppUtils.newBuilderWithString("learn_").append(learnModel.getStatusId()).append('_').append(learnModel.getId()).append('.').append(Intrinsics.areEqual(learnModel.getType(), "Image") ? "png" : "mp4").toString(), new LearnDownloadCallback(shareFragment, context, learnModel, onShareDownloadDone, shareVia, statusType));
    }

    public LearnDownloadTask(LearnModel learnModel, ShareFragment shareFragment, String shareVia, Context context, Function0 onShareDownloadDone) {
        this.learnModel = learnModel;
        this.fragment = shareFragment;
        this.shareVia = shareVia;
        this.context = context;
        this.onShareDownloadDone = onShareDownloadDone;
    }
}
