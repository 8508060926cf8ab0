/*
 * Runnable that, given a picked image path, starts a UCrop session from the details activity and
 * then dismisses the progress dialog shown while the work ran. A null path starts no crop, yet the
 * dialog is still dismissed.
 */
package app.ralretro.callback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.alvovan.adbanao.neev.ICardPurchase;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Objects;

import app.util2.AppUtils;
import app.ui.dialog.ProgressDialog2;

public final class CropImageTask implements Runnable {
    public final NeevEvriTiaDetailsActivity activity;
    public final String filePath;
    public final ProgressDialog2 dialog;

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.activity;
        String path = this.filePath;
        ProgressDialog2 progressDialog = this.dialog;
        ICardPurchase iCardPurchase = NeevEvriTiaDetailsActivity.cardPurchaseCallback;
        // Throws NullPointerException if the task was built without an activity.
        Objects.requireNonNull(activity);
        if (path != null) {
            // Crop the picked image to a square PNG in the cache directory
            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);
            // The output name comes from AppUtils.appendTimeMillis with the "crop_" prefix and
            // ".png" suffix; start(activity) sends the crop result back to that same activity.
            UCrop.of(Uri.fromFile(new File(path)), Uri.fromFile(new File(activity.getCacheDir(), AppUtils.appendTimeMillis(AppUtils.newBuilderWithString("crop_"), ".png")))).withOptions(options).withAspectRatio(1.0f, 1.0f).start(activity);
        }
        // Runs on both branches, so a null path never leaves the dialog open.
        progressDialog.dismiss();
    }

    public CropImageTask(NeevEvriTiaDetailsActivity activity, String filePath, ProgressDialog2 dialog) {
        this.activity = activity;
        this.filePath = filePath;
        this.dialog = dialog;
    }
}
