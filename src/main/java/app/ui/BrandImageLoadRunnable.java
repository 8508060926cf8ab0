/*
 * Loads a picked image file into LogoFragment2 with Glide, showing a progress drawable while it
 * loads and an error drawable if it fails. The request code chooses the target: with PICK_IMAGE
 * the logo view is filled and the file is stored as logoFile. With any other code the extra view
 * is filled and the file is stored as extraElementFile.
 */
package app.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

public final class BrandImageLoadRunnable implements Runnable {
    public final LogoFragment2 fragment;

    /**
     * This file path is used twice: for the Glide load and for the File stored on the fragment.
     */
    public final String         path;
    /**
     * This request code is compared with the fragment's PICK_IMAGE, which chooses both the target
     * view and the field that receives the file.
     */
    public final int          type;

    @Override  public final void run() {
        LogoFragment2 logoFragment2 =
                this.fragment;
        String             str             = this.path;
        int                i               = this.type;

        RequestManager with2 =
                Glide.with(logoFragment2.requireContext());

        RequestBuilder<Bitmap> load =
                with2.asBitmap().load(new File(str));

        RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) load.placeholder(com.adbanao
                .R.drawable.progress_amimation)).error(com.adbanao.R.drawable.ic_error);

        // The gallery pick code shows the logo, any other code the extra element
        ImageView imageView =
                (ImageView) logoFragment2.requireView().findViewById(i == logoFragment2.PICK_IMAGE ? R.id
                        .iv_uploadBrandDetails_fragment
                        : R.id.extraImageView);
        // The view is filled asynchronously by Glide, while the file fields below are set right
        // away.
        requestBuilder.into(imageView);
        // Any code other than PICK_IMAGE, including unknown ones, is treated as the extra
        // element.
        if (i == logoFragment2.PICK_IMAGE) {
            UploadBrandDetailsModel uploadBrandDetailsModel =
                    logoFragment2.brandDetails;

            if (uploadBrandDetailsModel != null) {
                // A picked logo replaces any free logo, so the flag is cleared. With no brand
                // details yet, only logoFile is set.
                uploadBrandDetailsModel.setUsingFreeLogo(false);
            }
            logoFragment2.logoFile = new File(str);
        } else {
            logoFragment2.extraElementFile = new File(str);
        }
    }

    public BrandImageLoadRunnable(LogoFragment2 fragment, String path, int type) {
        this.fragment = fragment;
        this.path = path;
        this.type = type;
    }
}
