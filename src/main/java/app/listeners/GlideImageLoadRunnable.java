/*
 * When run, loads the image at a URL into a user image view with Glide, using the edit activity as
 * the owner of the request's lifecycle.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;
import com.bumptech.glide.Glide;

import app.sticker.UserChangeImageView;
import kotlin.jvm.internal.Ref;

public final class GlideImageLoadRunnable implements Runnable {
    public final EditActivity activity;
    /**
     * The URL is read from the ObjectRef only when run executes, so a value stored after
     * construction is the one loaded.
     */
    public final Ref.ObjectRef<String> url;
    public final UserChangeImageView zView;

    @Override
    public final void run() {
        Glide.with(activity)
                .load(url.element)
                .into(zView);
    }

    public GlideImageLoadRunnable(EditActivity activity, Ref.ObjectRef<String> url, UserChangeImageView zView) {
        this.activity = activity;
        this.url = url;
        this.zView = zView;
    }
}
