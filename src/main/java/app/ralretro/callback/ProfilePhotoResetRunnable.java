package app.ralretro.callback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.bumptech.glide.Glide;

/**
 * Shows the trimmed profile photo file and drops the earlier uploaded url, so the file is uploaded on save.
 */
public final class ProfilePhotoResetRunnable implements Runnable {
    public final NeevEvriTiaDetailsActivity activity;

    public ProfilePhotoResetRunnable(NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity) {
        this.activity = neevEvriTiaDetailsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Glide.with(activity).asBitmap().load(activity.profileImageFile)
                .placeholder(com.adbanao.R.drawable.progress_amimation)
                .error(com.adbanao.R.drawable.ic_error)
                .into((ImageView) activity._$_findCachedViewById(R.id.imageViewPhoto));
        // The preview panel is hidden once a photo is shown.
        activity.profileImageUrl = null;
        ((LinearLayout) activity._$_findCachedViewById(R.id.linearProfilePhoto)).setVisibility(View.GONE);
    }
}
