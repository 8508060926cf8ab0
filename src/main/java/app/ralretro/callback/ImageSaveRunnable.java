package app.ralretro.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.canhub.cropper.CropImageView;

import java.io.File;

import app.ui.dialog.ProgressDialog2;

/**
 * After a download, closes the progress dialog. It then either saves the cached file directly or
 * opens it in the cropper.
 */
public final class ImageSaveRunnable implements Runnable {
    public final NeevEvriTiaDetailsActivity activity;
    public final String fileName;
    public final boolean isDirectSave;
    public final ProgressDialog2 progressDialog;

    public ImageSaveRunnable(ProgressDialog2 progressDialog, NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity, String str, boolean z2) {
        this.progressDialog = progressDialog;
        this.activity = neevEvriTiaDetailsActivity;
        this.fileName = str;
        this.isDirectSave = z2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        progressDialog.dismiss();
        // The file is expected in the activity's cache directory under fileName. It is not checked
        // for existence here.
        String path = activity.getCacheDir().getPath() + "/" + fileName;
        File file = new File(path);
        if (isDirectSave) {
            // The direct path skips cropping and hands the file to DirectImageSaveBlock.
            u.z.o.b.y0.m.k1.c.W(u.z.o.b.y0.m.k1.c.c(v.a.q0.b_4), null, null,
                    new DirectImageSaveBlock(file, activity, null), 3, null);
        } else {
            // Open the cropper on the downloaded file
            Uri uri = Uri.fromFile(file);
            ActivityResultLauncher<o.g.a.r_2> cropLauncher = activity.cropImageLauncher;
            CropImageView.d guidelines = CropImageView.d.ON;
            Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
            // Only guidelines ON and PNG output are chosen here. The other arguments must stay in
            // constructor order.
            o.g.a.t_2 cropOptions = new o.g.a.t_2(false, false, null, null, 0.0F, 0.0F, 0.0F, guidelines, null, false, false, false, 0,
                    false, false, false, 0, 0.0F, false, 0, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0, 0, 0.0F, 0, 0, 0, 0, 0, 0,
                    0, 0, null, 0, null, null, format, 0, 0, 0, null, false, null, 0, false, false, false, 0, false,
                    false, null, 0, false, false, null, null, 0.0F, 0, null, 0, null, null, null, null, -129, -513, 31);
            // The crop result comes back through cropImageLauncher's own callback, not here.
            cropLauncher.launch(new o.g.a.r_2(uri, cropOptions), null);
        }
    }
}
