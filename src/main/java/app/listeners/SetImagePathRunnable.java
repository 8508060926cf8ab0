/*
 * Records one finished template-image download and opens the editor after the last one. It sets
 * the image's path from the downloaded file, then raises the activity's shared loaded counter. The
 * editor launches when that counter equals the activity's total. A null file stores a null path
 * but still counts as done.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DownloadTemplateImageActivity;
import com.alvovan.adbanao.model.TemplatesImageModel;

import java.io.File;

public final class SetImagePathRunnable implements Runnable {
    public final TemplatesImageModel templatesImageModel;
    public final File file;
    public final DownloadTemplateImageActivity activity;

    public SetImagePathRunnable(TemplatesImageModel templatesImageModel, File file, DownloadTemplateImageActivity activity) {
        this.templatesImageModel = templatesImageModel;
        this.file = file;
        this.activity = activity;
    }

    @Override
    public final void run() {
        templatesImageModel.setImagePath(file == null ? null : file.getPath());
        // Pre-increment makes the compared value include this image: with a total of 3, the third
        // run sees 3 and launches the editor.
        int downloaded = ++activity.loadedCount;
        // All images are done once the counter reaches the total
        if (activity.totalCount == downloaded) {
            activity.launchEditor();
        }
    }
}
