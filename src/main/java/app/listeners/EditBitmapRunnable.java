/*
 * Puts a finished bitmap into the edit screen's image view, marks that image as changed by the
 * user, then dismisses the progress dialog.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.alvovan.adbanao.activities.EditActivity;

import app.sticker.UserChangeImageView;
import app.ui.dialog.ProgressDialog2;
import androidx.fragment.app.DialogFragment;

public final class EditBitmapRunnable implements Runnable {
    public final Bitmap bitmap;
    public final ProgressDialog2 $dialog;
    public final EditActivity activity;

    @Override
    public final void run() {
        DialogFragment dialog = this.$dialog;
        app.media.view.BaseImageView baseImageView = activity.imageView;
        // The null checks let the dialog still close when the activity has no image view.
        if (baseImageView != null) {
            baseImageView.setImageBitmap(bitmap);
        }
        UserChangeImageView userChangeImageView = activity.imageView;
        if (userChangeImageView != null) {
            // Records on the same view that got the bitmap that its image came from a user change.
            userChangeImageView.setImageChangeByUser(true);
        }
        dialog.dismiss();
    }

    public EditBitmapRunnable(EditActivity editActivity, Bitmap bitmap, ProgressDialog2 progressDialog2) {
        this.activity = editActivity;
        this.bitmap = bitmap;
        this.$dialog = progressDialog2;
    }
}
