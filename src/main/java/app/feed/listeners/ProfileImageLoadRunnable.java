/*
 * Shows a chosen image file in the profile picture view through Glide, with a progress placeholder
 * and an error drawable. It then records the file path as the image waiting to be uploaded.
 */
package app.feed.listeners;

import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.feed.UpdateMyProfileActivity;
import com.bumptech.glide.Glide;

import java.io.File;

public final class ProfileImageLoadRunnable implements Runnable {
    public final UpdateMyProfileActivity activity;
    public final File file;

    public ProfileImageLoadRunnable(UpdateMyProfileActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void run() {
        Glide.with(activity).asBitmap().load(file)
                .placeholder(com.adbanao.R.drawable.progress_amimation).error(com.adbanao.R.drawable.ic_error)
                .into((ImageView) activity._$_findCachedViewById(R.id.img_profile_pic));
        activity.selectedImagePath = file.getPath();
        // Clearing profileImageUrl drops any earlier uploaded URL, so the next save uploads
        // selectedImagePath and sets a new one.
        activity.profileImageUrl = null;
    }
}
