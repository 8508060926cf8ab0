/*
 * On click, opens UCrop on the file behind the active sticker's drawable id. The output is written
 * as PNG to a new file in the activity's cache directory, and the result comes back to the
 * activity under its cropRequestCode.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.alvovan.adbanao.activities.EditActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import app.sticker.StickerView;
import kotlin.jvm.internal.Intrinsics;

public final class EditCropClickListener implements View.OnClickListener {
    public final /* synthetic */ EditActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        StickerView stickerView2 = activity.activeSticker;
        // Does nothing when there is no active sticker or when the sticker has no drawable id.
        if (!(stickerView2 == null || stickerView2.getDrawableId() == null)) {
            try {
                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.PNG);
                StickerView stickerView3 = activity.activeSticker;
                Intrinsics.checkNotNull(stickerView3);
                String drawableId = stickerView3.getDrawableId();
                File file = new File(drawableId);
                // The output name joins crop, the current time in milliseconds and the source file
                // name, so photo.png becomes crop<millis>_photo.png and repeated crops do not
                // overwrite each other.
                UCrop.of(Uri.fromFile(file), Uri.fromFile(new File(activity.getCacheDir(), "crop" + System.currentTimeMillis() + "_" + file.getName()))).withOptions(options).start(activity, activity.cropRequestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public /* synthetic */ EditCropClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
