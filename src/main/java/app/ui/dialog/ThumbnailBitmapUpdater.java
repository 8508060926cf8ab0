package app.ui.dialog;

import android.widget.ImageView;

import com.alvovan.adbanao.R;

/**
 * Reads fragment.bitmap when run, not when created, so imageView shows the latest bitmap.
 */
public final class ThumbnailBitmapUpdater implements Runnable {
    public final CropFragment fragment;

    public ThumbnailBitmapUpdater(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CropFragment fragment = this.fragment;
        ((ImageView) fragment._$_findCachedViewById(R.id.imageView)).setImageBitmap(fragment.bitmap);
    }
}
