package app.cartoon.ui;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.alvovan.adbanao.cartoon.activity.PlayCartoonVideoActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that saves the video to the device. It asks for storage permission first if
 * needed.
 */
public final class PlayCartoonDownloadListener implements View.OnClickListener {
    public final PlayCartoonVideoActivity activity;

    public PlayCartoonDownloadListener(PlayCartoonVideoActivity playCartoonVideoActivity) {
        this.activity = playCartoonVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        PlayCartoonVideoActivity this_with = this.activity;
        Intrinsics.checkNotNullParameter(this_with, "this$0");
        if (this_with.hasStoragePermission()) {
            // The loader is shown before the download starts.
            this_with.showLoader();
            this_with.shareVideo("download", new PlayCartoonLoaderHider(this_with));
            return;
        }
        // Without permission, nothing is downloaded on this click. downloadRequestCode lets the
        // activity match the permission result to this request.
        ActivityCompat.requestPermissions(this_with, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, this_with.getDownloadRequestCode());
    }
}
