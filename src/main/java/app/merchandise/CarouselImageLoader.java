package app.merchandise;

import android.widget.ImageView;

import com.adbanao.R;

import java.util.ArrayList;

import app.glide.GlideRequests;
import app.merchandise.model.MerchandiseProductImage;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fills each carousel slot with the image at the same index of productImages, centred inside the
 * view.
 */
public final class CarouselImageLoader implements you.thiago.carouselview.ImageListener {
    public final FullScreenImageDialog activity;

    public CarouselImageLoader(FullScreenImageDialog fullScreenImageDialog) {
        this.activity = fullScreenImageDialog;
    }

    @Override
    public final void setImageForPosition(int position, ImageView imageView) {
        FullScreenImageDialog fullScreenImageDialog = this.activity;
        int i2 = FullScreenImageDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fullScreenImageDialog, "this$0");
        GlideRequests glideRequests = AppUtils.setScaleTypeAndGlide(imageView, ImageView.ScaleType.CENTER_INSIDE);
        ArrayList<MerchandiseProductImage> productImages = fullScreenImageDialog.productImages;
        // productImages must be set before the carousel asks for images, and position must be
        // within its size.
        Intrinsics.checkNotNull(productImages);
        glideRequests.load(productImages.get(position).image).placeholder(R.drawable.placeholder).into(imageView);
        // Replaces any earlier click listener on the view with the shared no-op one.
        imageView.setOnClickListener(NoOpClickListener.INSTANCE);
    }
}
