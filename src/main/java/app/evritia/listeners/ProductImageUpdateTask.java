/*
 * Shows a newly chosen image file in the product row that asked for it on the business-details
 * screen. It scans the product list for the row whose view id equals pendingIndex. It then points
 * the matching productItems entry at the file and loads the file into that row's image view.
 */
package app.evritia.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;
import com.alvovan.adbanao.model.UploadImageViewModel;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;

public final class ProductImageUpdateTask implements Runnable {
    public final EvriTiaBusinessDetailsActivity activity;
    public final File imageFile;

    public ProductImageUpdateTask(EvriTiaBusinessDetailsActivity activity, File imageFile) {
        this.activity = activity;
        this.imageFile = imageFile;
    }

    @Override
    public final void run() {
        final EvriTiaBusinessDetailsActivity activity = this.activity;
        File imageFile = this.imageFile;
        Uri uri = Uri.fromFile(imageFile);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "fromFile(file)");
        // With no rows, the loop is skipped and nothing changes.
        if (((android.widget.LinearLayout) activity._$_findCachedViewById(com.alvovan.adbanao.R.id.linearEvriTiaProducts)).getChildCount() > 0) {
            int childCount = ((android.widget.LinearLayout) activity._$_findCachedViewById(com.alvovan.adbanao.R.id.linearEvriTiaProducts)).getChildCount();
            int item = 0;
            while (item < childCount) {
                int currentIndex = item;
                item++;
                View relativeLayout = ((android.widget.LinearLayout) activity._$_findCachedViewById(com.alvovan.adbanao.R.id.linearEvriTiaProducts)).getChildAt(currentIndex);
                // only the product row that requested the image is updated
                if (relativeLayout != null && relativeLayout.getId() == activity.pendingIndex) {
                    ((RelativeLayout) relativeLayout.findViewById(com.adbanao.R.id.productImage)).setVisibility(View.GONE);
                    // productItems is read at the row's position, so its entries must stay in the
                    // same order as the rows; for instance, a match at row 2 updates
                    // productItems.get(2).
                    UploadImageViewModel uploadImageViewModel = (UploadImageViewModel) activity.productItems.get(currentIndex);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uploadImageViewModel, "newProductImageList[item]");
                    uploadImageViewModel.setUri(uri);
                    // The stored URL is cleared and the uploaded flag is reset, so the entry now
                    // refers only to the local file.
                    uploadImageViewModel.setImageUrl(null);
                    uploadImageViewModel.setAlreadyUploaded(false);
                    ImageView imageView = (ImageView) relativeLayout.findViewById(com.adbanao.R.id.imageProduct);
                    imageView.setVisibility(View.VISIBLE);
                    // Glide shows the progress animation while loading and the placeholder
                    // drawable on error, and rounds the corners with a radius of 14 pixels.
                    com.bumptech.glide.Glide.with(imageView.getContext()).load(uri).error(com.adbanao.R.drawable.placeholder).placeholder(com.adbanao.R.drawable.progress_amimation).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(14))).into(imageView);
                }
            }
        }
    }
}
