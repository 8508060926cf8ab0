/*
 * Loads a saved template layout from a file into the sticker layer of EditActivity. The file path,
 * the bitmap's size, and the activity's sticker, text, image and template view lists go to
 * VideoGeneratorUtil.loadTemplate. That call also gets the txt_stkr_rel layout, loaderView and the
 * given progress dialog, while a TemplateLoadListener wraps the callback for the result.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

import app.video.task.VideoGeneratorUtil;
import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.functions.Function2;

import java.io.File;

public final class TextStickerLoadRunnable implements Runnable {
    public final  File file;
    public final  EditActivity activity;
    public final  Bitmap bitmap;
    public final  ProgressDialog2 template;
    public final  Function2 callback;



    @Override // java.lang.Runnable
    public final void run() {
        File file = this.file;
        EditActivity activity = this.activity;
        Bitmap bitmap = this.bitmap;
        ProgressDialog2 template = this.template;
        Function2 callback = this.callback;
        // A null file or a null path skips the load entirely, so this runnable never reaches the
        // callback.
        if (file != null) {
            String path = file.getPath();
            if (path != null) {
                RelativeLayout loaderView = (RelativeLayout) activity._$_findCachedViewById(R.id.loaderView);
                FrameLayout stickerLayout = (FrameLayout) activity._$_findCachedViewById(R.id.txt_stkr_rel);
                // The last parameter keeps its default value
                VideoGeneratorUtil.loadTemplate(VideoGeneratorUtil.INSTANCE, activity, loaderView, stickerLayout,
                        activity.stickerViews, activity.textViews, activity.imageViews, path, bitmap.getHeight(),
                        bitmap.getWidth(), template, activity.templateViews,
                        new TemplateLoadListener(activity, callback), 0, 4096);
            }
        }
    }

    public TextStickerLoadRunnable( File file, EditActivity editActivity,  Bitmap bitmap, ProgressDialog2 progressDialog, Function2 function2) {
        this.file = file;
        this.activity = editActivity;
        this.bitmap = bitmap;
        this.template = progressDialog;
        this.callback = function2;
    }
}
