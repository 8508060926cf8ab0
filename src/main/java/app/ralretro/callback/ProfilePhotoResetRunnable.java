package app.ralretro.callback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.bumptech.glide.Glide;

/**
 * Reloads the saved profile photo from profilePhotoUrl and drops the newly picked one.
 */
public final class ProfilePhotoResetRunnable implements Runnable {
    public final NeevEvriTiaDetailsActivity activity;

    public ProfilePhotoResetRunnable(NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity) {
        this.activity = neevEvriTiaDetailsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Glide.with(activity).asBitmap().load(activity.profilePhotoUrl)
                .placeholder(com.adbanao.R.drawable.progress_amimation)
                .error(com.adbanao.R.drawable.ic_error)
                .into((ImageView) activity._$_findCachedViewById(R.id.imageViewPhoto));
        // A null selectedProfilePhoto means no new photo is pending. The preview panel is then
        // hidden.
        activity.selectedProfilePhoto = null;
        ((LinearLayout) activity._$_findCachedViewById(R.id.linearProfilePhoto)).setVisibility(View.GONE);
    }
}
