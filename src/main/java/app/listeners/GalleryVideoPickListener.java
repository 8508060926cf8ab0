package app.listeners;

import android.net.Uri;

import com.alvovan.adbanao.activities.EditActivity;

import gun0912.tedimagepicker.builder.listener.OnSelectedListener;

/**
 * The built-in picker's answer when no app takes the video pick: the video becomes the frame's
 * background video, as a picked one does.
 */
public final class GalleryVideoPickListener implements OnSelectedListener {
    public final EditActivity activity;

    public GalleryVideoPickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(Uri uri) {
        activity.addBackgroundVideo(uri);
    }
}
