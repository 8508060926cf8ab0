/*
 * Click handler for the download button of the cartoon video player. With storage permission it
 * shows the loader and starts a share in download mode, passing a hider that can take the loader
 * down afterwards; without it, it asks for the write-storage permission.
 */
package app.cartoon.ui;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.alvovan.adbanao.cartoon.activity.PlayCartoonVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlayCartoonDownloadListener implements View.OnClickListener {
    public final PlayCartoonVideoActivity activity;

    public PlayCartoonDownloadListener(PlayCartoonVideoActivity playCartoonVideoActivity) {
        this.activity = playCartoonVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        PlayCartoonVideoActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.hasStoragePermission()) {
            activity.showLoader();
            // "download" matches the mode that the share runnables in this package test for, to
            // save the file instead of opening a share chooser.
            activity.shareVideo("download", new PlayCartoonLoaderHider(activity));
            return;
        }
        // Without permission, nothing is downloaded on this click. downloadRequestCode lets the
        // activity match the permission result to this request.
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, activity.getDownloadRequestCode());
    }
}
