package app.contentcreator.listeners;

import android.content.Intent;

import com.alvovan.adbanao.activities.VideoTrimActivity;
import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity;
import com.alvovan.adbanao.content_creator.model.Source;

import java.io.File;

import app.ui.dialog.ProgressDialog2;
/**
 * Runnable that sends a file to the video trim screen. It stores the file's path on the Source,
 * closes the progress dialog, and starts VideoTrimActivity for a result with the path in the
 * "path" extra. The activity's videoTrimRequestCode tags the request so its result can be matched.
 */
public final class VideoTrimLauncher implements Runnable {
    public final Source source;
    public final File file;
    public final ProgressDialog2 progressDialog;
    public final ImageGeneratorActivity activity;

    public VideoTrimLauncher(Source source, File file, ProgressDialog2 progressDialog, ImageGeneratorActivity imageGeneratorActivity) {
        this.source = source;
        this.file = file;
        this.progressDialog = progressDialog;
        this.activity = imageGeneratorActivity;
    }

    @Override
    public final void run() {
        // A null file stores a null path, and that null then goes into the intent extra.
        this.source.setFilePath(this.file == null ? null : this.file.getPath());
        this.progressDialog.dismiss();
        Intent intent = new Intent(this.activity, VideoTrimActivity.class);
        intent.putExtra("path", this.source.getFilePath());
        // The dialog is already dismissed at this point, so it does not stay open over the trim
        // screen.
        this.activity.startActivityForResult(intent, this.activity.videoTrimRequestCode);
    }
}
