/*
 * Runnable that puts the given bitmap into EditActivity's user image view and marks the image as
 * changed by the user.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.alvovan.adbanao.activities.EditActivity;

import app.sticker.UserChangeImageView;

public final class SetBitmapTask implements Runnable {

    public final EditActivity activity;

    public final Bitmap bitmap;

    public SetBitmapTask(EditActivity activity, Bitmap it) {
        this.activity = activity;
        this.bitmap = it;
    }

    @Override
    public final void run() {
        UserChangeImageView photoView = activity.userImageView;
        // The field is checked before each step, so if no image view is set, nothing is drawn and
        // no flag is set.
        if (photoView != null) {
            photoView.setImageBitmap(bitmap);
        }

        // The view is read again rather than reusing photoView; both reads point at the same
        // field.
        UserChangeImageView userChangeImageView = activity.userImageView;

        if (userChangeImageView != null) {
            userChangeImageView.setImageChangeByUser(true);
        }
    }
}
