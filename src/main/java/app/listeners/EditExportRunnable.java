/*
 * Exports the editor's composed layout. Both branches capture main_rel, the sticker frame and the
 * effect view into one bitmap through captureViewWithAspect, then write it as a PNG in the cache
 * directory. With no overlay and no export in progress, the file goes straight to
 * processExportedFile with an EditAudioCallback. Otherwise a progress dialog is shown, and
 * overlayGifStickers combines the overlay with that PNG and reports through EditFileSaveFunction.
 * The activity's views, sourcePath, overlayPath and posX/posY must be set before run.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util2.AppUtils;
import app.video.task.ImageBitmapUtil;
import app.video.task.VideoGeneratorUtil;
import app.ui.dialog.ProgressDialog2;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class EditExportRunnable implements Runnable {

    public final EditActivity activity;

    public EditExportRunnable(EditActivity editActivity) {
        this.activity=editActivity;
    }

    @Override
    public final void run() {
        // Without an overlay the layout is saved as a still image, otherwise a GIF is generated
        if (!activity.isExporting() && activity.overlayPath == null) {
            boolean isRegularLayout = false;
            String extension = ".png";

            // A layout counts as regular only when both the script_master and is_cartoon_layout
            // extras are false or absent. For example, script_master=true leaves isRegularLayout
            // false, and that false is passed to captureViewWithAspect.
            if (!activity.getIntent().getBooleanExtra("script_master", false) && !activity.getIntent().getBooleanExtra("is_cartoon_layout", false)) {
                isRegularLayout = true;
            }
            ImageBitmapUtil imageBitmapUtil = ImageBitmapUtil.INSTANCE;
            RelativeLayout main_rel = (RelativeLayout) activity._$_findCachedViewById(R.id.main_rel);
            FrameLayout frameLayout = (FrameLayout) activity._$_findCachedViewById(R.id.txt_stkr_rel);
            ImageView effectImageView = (ImageView) activity._$_findCachedViewById(R.id.effectImageView);
            String sourcePath = activity.sourcePath;
            // checkNotNull throws on a null sourcePath before any capture or file work happens.
            Intrinsics.checkNotNull(sourcePath);
            Bitmap captureViewWithAspect = imageBitmapUtil.captureViewWithAspect(main_rel, frameLayout, effectImageView, sourcePath, isRegularLayout, false);
            String imageName = AppUtils.appendTimeMillis(new StringBuilder(), extension);
            String path = activity.getCacheDir().getPath();
            File file = new File(AppUtils.concatStringCharString(path, '/', imageName));
            File directory = new File(path);
            // The directory has to exist before the stream opens, because FileOutputStream throws
            // FileNotFoundException, an IOException, when the parent directory is missing.
            if (!directory.exists()) {
                directory.mkdirs();
            }
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect, but compress still
                // requires one.
                captureViewWithAspect.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                // A write failure is printed and the export stops before processExportedFile
                // receives the file.
                e.printStackTrace();
                return;
            }
            // The PNG and the false flag are handed to processExportedFile, which receives the
            // finished file only after a successful write.
            activity.processExportedFile(file, false, new EditAudioCallback(activity));
        } else {

            // The dialog is shown before the capture starts and is handed to overlayGifStickers.
            // This method dismisses it only if the base image cannot be written.
            ProgressDialog2 dialog = AppUtils.createCancelableDialog(false);
            Bundle bundle = new Bundle();
            bundle.putString("title", activity.getString(com.adbanao.R.string.creating_gif));
            dialog.setArguments(bundle);
            // The tag CustomProgressDialog identifies this dialog fragment in the activity's
            // fragment manager.
            dialog.show(activity.getSupportFragmentManager(), "CustomProgressDialog");

            ImageBitmapUtil imageBitmapUtil = ImageBitmapUtil.INSTANCE;
            RelativeLayout main_rel = (RelativeLayout) activity._$_findCachedViewById(R.id.main_rel);
            FrameLayout frameLayout = (FrameLayout) activity._$_findCachedViewById(R.id.txt_stkr_rel);
            ImageView effectImageView = (ImageView) activity._$_findCachedViewById(R.id.effectImageView);
            String sourcePath = activity.sourcePath;
            Intrinsics.checkNotNull(sourcePath);

            // Here the regular-layout flag is always true, unlike the still-image branch, which
            // derives it from the intent extras.
            Bitmap bitmap = imageBitmapUtil.captureViewWithAspect(main_rel, frameLayout, effectImageView, sourcePath, true, false);

            String imageName = AppUtils.appendTimeMillis(new StringBuilder(), ".png");
            String path = activity.getCacheDir().getPath();
            File file = new File(AppUtils.concatStringCharString(path, '/', imageName));
            File directory = new File(path);
            if (!directory.exists()) {
                directory.mkdirs();
            }

            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {


                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // The dialog shown above must be closed here, because overlayGifStickers is never
                // reached to take ownership of it.
                dialog.dismiss();
                return;
            }

            VideoGeneratorUtil videoGeneratorUtil = VideoGeneratorUtil.INSTANCE;
            RelativeLayout loaderView = (RelativeLayout) activity._$_findCachedViewById(R.id.loaderView);
            FrameLayout frameLayout1 = (FrameLayout) activity._$_findCachedViewById(R.id.txt_stkr_rel);
            // The base PNG path, the overlay path, posX and posY, and the captured bitmap's height
            // then width go to overlayGifStickers together with the open dialog. The trailing true
            // and 5 pass through unchanged.
            videoGeneratorUtil.overlayGifStickers(activity, loaderView, frameLayout1, activity.posX, activity.posY, activity.overlayPath, file.getPath(), bitmap.getHeight(), bitmap.getWidth(), dialog, true, new EditFileSaveFunction(activity), 5);
        }

    }
}
