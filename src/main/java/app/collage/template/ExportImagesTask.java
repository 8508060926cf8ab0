/*
 * Turns a list of image Uris into PNG files in the activity's cache directory and adds each saved
 * file's path to the shared path list. It then hands off to OpenPipCollageTask by posting it to
 * the given handler. The path list is filled here and read by that task. The progress dialog is
 * not touched here; it is passed along for the next task to dismiss.
 */
package app.collage.template;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;

import com.alvovan.adbanao.collage_maker.CollageFrameTemplatesActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.dialog.ProgressDialog2;
public final class ExportImagesTask
implements Runnable {
    public final CollageFrameTemplatesActivity activity;
    public final List templates;
    public final ArrayList paths;
    public final Handler handler;
    public final ProgressDialog2 callback;

    @Override
    public final void run() {
        CollageFrameTemplatesActivity activity = this.activity;
        List templates = this.templates;
        ArrayList paths = this.paths;
        Handler handler = this.handler;
        ProgressDialog2 callback = this.callback;
        // Throws a NullPointerException when no activity was given, before any bitmap is loaded.
        Objects.requireNonNull(activity);
        // Save every picked image into the cache dir as PNG, then continue on the handler's thread
        for (int i = 0; i < templates.size(); ++i) {
            Bitmap bitmap = activity.loadBitmap((Uri)templates.get(i));
            // File names join the current millisecond time with the loop index, as in
            // <millis>_2.png. The index suffix keeps names apart when several images are saved
            // within the same millisecond.
            paths.add(activity.saveBitmap(bitmap, new StringBuilder().append(System.currentTimeMillis()).append("_").append(i).append(".png").toString(), activity.getCacheDir().getPath(), 100, Bitmap.CompressFormat.PNG).getPath());
        }
        // Posted only after the loop ends, so the next task receives one path per Uri, in list
        // order.
        handler.post(new OpenPipCollageTask(activity, callback, paths));
    }

    public ExportImagesTask(CollageFrameTemplatesActivity activity, List templates, ArrayList paths, Handler handler, ProgressDialog2 callback) {
        this.activity = activity;
        this.templates = templates;
        this.paths = paths;
        this.handler = handler;
        this.callback = callback;
    }
}
