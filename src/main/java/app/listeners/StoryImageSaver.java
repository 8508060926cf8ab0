/*
 * Records where one story image was saved on its model, counts it on the activity, and opens the
 * story viewer once every expected image has been counted.
 */
package app.listeners;

import com.alvovan.adbanao.activities.StoryDownloadActivity;
import com.alvovan.adbanao.model.TemplatesImageModel;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class StoryImageSaver implements Runnable {
    public final TemplatesImageModel templatesImageModel;
    public final File imageFile;
    public final StoryDownloadActivity activity;

    public StoryImageSaver(TemplatesImageModel templatesImageModel, File imageFile, StoryDownloadActivity activity) {
        this.templatesImageModel = templatesImageModel;
        this.imageFile = imageFile;
        this.activity = activity;
    }

    @Override
    public void run() {
        Intrinsics.checkNotNullParameter(templatesImageModel, "$templatesImageModel");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null file stores a null path but is still counted, so one failed save does not stop
        // the viewer from opening.
        templatesImageModel.setImagePath(imageFile == null ? null : imageFile.getPath());

        activity.loadedCount++;
        // Equality means openStoryViewer runs only on the run that makes the counts match.
        if (activity.totalCount == activity.loadedCount)
            activity.openStoryViewer();
    }
}
