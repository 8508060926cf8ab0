/*
 * Runnable that defers one call to VideoGeneratorUtil.INSTANCE.createVideoFromImage, passing the
 * two files as path strings and the other fields unchanged. run does nothing when inputFile is
 * null. file is dereferenced without a check, so it must be non-null whenever inputFile is set.
 */
package app.video.task;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

/**
 * Wraps VideoGeneratorUtil.createVideoFromImage. The path of file goes first and the path of inputFile second,
 * so swapping the fields swaps the two paths.
 */
public final class VideoMergeTask implements Runnable {
    public final File inputFile;
    public final File file;
    public final Activity activity;
    public final FrameLayout textLayout;
    public final float width;
    public final float height;
    public final View loaderView;
    public final String caption;
    /**
     * The FragmentManager is not used here and is only passed through to createVideoFromImage.
     */
    public final androidx.fragment.app.FragmentManager fragmentHost;
    public final OutputFileGenerator.ShareProgressCallback callback;

    public VideoMergeTask(File inputFile, File file, Activity activity, FrameLayout frameLayout, float width, float height, View view, String caption, androidx.fragment.app.FragmentManager fragmentHost, OutputFileGenerator.ShareProgressCallback processCallback) {
        this.inputFile = inputFile;
        this.file = file;
        this.activity = activity;
        this.textLayout = frameLayout;
        this.width = width;
        this.height = height;
        this.loaderView = view;
        this.caption = caption;
        this.fragmentHost = fragmentHost;
        this.callback = processCallback;
    }

    public final void run() {
        File inputFile = this.inputFile;
        if (inputFile != null) {
            // Both getPath calls happen at run time, so the paths come from the File objects given
            // to the constructor.
            VideoGeneratorUtil.INSTANCE.createVideoFromImage(this.file.getPath(), inputFile.getPath(), this.activity, this.textLayout, this.width, this.height, this.loaderView, this.caption, this.fragmentHost, this.callback);
        }
    }
}
