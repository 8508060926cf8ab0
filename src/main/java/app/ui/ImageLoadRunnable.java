/*
 * Runnable that shows the fragment's photoFile in the upload photo ImageView through Glide. The
 * image is decoded as a bitmap, with a placeholder drawable shown while it loads.
 */
package app.ui;

import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class ImageLoadRunnable implements Runnable {

    public final UploadPoliticsBrandFragment uploadBrandFragment;

    public ImageLoadRunnable(UploadPoliticsBrandFragment uploadBrandFragment) {
        this.uploadBrandFragment = uploadBrandFragment;
    }

    @Override
    public final void run() {
        // requireContext() throws if the fragment has detached before this runnable runs. The
        // target view is found through the fragment's cached view lookup.
        UploadPoliticsBrandFragment uploadBrandFragment = this.uploadBrandFragment;
        ((RequestBuilder) Glide.with(uploadBrandFragment.requireContext()).asBitmap().load(uploadBrandFragment.photoFile).placeholder(com.adbanao.R.drawable.placeholder)).into((ImageView) uploadBrandFragment._$_findCachedViewById(R.id.iv_uploadPhoto_fragment));
    }
}
