/*
 * Runs after one template asset finishes downloading. For a video it records the file path and URL
 * on the activity and marks the intent's template as having a video background at that path. It
 * then counts the download and launches the editor once loadedCount equals totalCount.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DownloadTemplateImageActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;

import java.io.File;

public final class TemplateDownloadRunnable implements Runnable {
    public final boolean isVideo;
    public final DownloadTemplateImageActivity activity;
    public final File file;
    public final String url;

    public TemplateDownloadRunnable(boolean isVideo, DownloadTemplateImageActivity downloadTemplateImageActivity, File file, String url) {
        this.isVideo = isVideo;
        this.activity = downloadTemplateImageActivity;
        this.file = file;
        this.url = url;
    }

    @Override
    public final void run() {
        if (isVideo) {
            activity.extraKey = file == null ? null : file.getPath();
            activity.extraValue = url;
            GetTemplatesModel getTemplatesModel = (GetTemplatesModel) activity.getIntent().getParcelableExtra("template");
            String backgroundPath = null;
            if (getTemplatesModel != null) {
                getTemplatesModel.setBackground_type("video_path");
            }
            // With a null file, the background path is set to null while the type still becomes
            // "video_path".
            if (getTemplatesModel != null) {
                if (file != null) {
                    backgroundPath = file.getPath();
                }
                getTemplatesModel.setBackground_image_path(backgroundPath);
            }
        }
        // The count runs for images and videos alike, so totalCount must include both kinds.
        activity.loadedCount++;
        if (activity.totalCount == activity.loadedCount) {
            activity.launchEditor();
        }
    }
}
