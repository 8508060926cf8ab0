/*
 * Runs after an image is picked for a product row. It looks through the product container's
 * children for the row whose id equals the activity's selectedLayoutId and updates both that row's
 * views and its model.
 */
package app.ralretro.callback;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.UploadImageViewModel;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Puts the picked image into the product row that requested it.
 */
public final class ProductImageUpdateTask implements Runnable {
    public final NeevEvriTiaDetailsActivity activity;
    public final File imageFile;

    public ProductImageUpdateTask(NeevEvriTiaDetailsActivity activity, File imageFile) {
        this.activity = activity;
        this.imageFile = imageFile;
    }

    @Override
    public final void run() {
        Uri uri = Uri.fromFile(imageFile);
        int productsId = R.id.linearEvriTiaProducts;
        if (((LinearLayout) activity._$_findCachedViewById(productsId)).getChildCount() > 0) {
            int childCount = ((LinearLayout) activity._$_findCachedViewById(productsId)).getChildCount();
            // The loop has no break, so every child with the matching id is updated. If no child
            // matches, nothing changes.
            for (int index = 0; index < childCount; index++) {
                // The child index doubles as the index into newProductImageList, so the list order
                // must match the row order. For example, with rows [A, B, C] and B selected, index
                // 1 is updated.
                View childAt = ((LinearLayout) activity._$_findCachedViewById(R.id.linearEvriTiaProducts)).getChildAt(index);
                if (childAt != null && childAt.getId() == activity.selectedLayoutId) {
                    ((RelativeLayout) childAt.findViewById(com.adbanao.R.id.productImage)).setVisibility(View.GONE);
                    UploadImageViewModel model = (UploadImageViewModel) activity.newProductImageList.get(index);
                    model.setUri(uri);
                    // The remote URL is cleared and the upload flag reset, so the model now
                    // describes only the new local file, which is not yet uploaded.
                    model.setImageUrl(null);
                    model.setAlreadyUploaded(false);
                    ImageView view = (ImageView) childAt.findViewById(com.adbanao.R.id.imageProduct);
                    view.setVisibility(View.VISIBLE);
                    // Glide shows the progress drawable while loading and the placeholder on
                    // failure. It rounds corners by 14 pixels.
                    Glide.with(view.getContext()).load(uri)
                            .error(com.adbanao.R.drawable.placeholder)
                            .placeholder(com.adbanao.R.drawable.progress_amimation)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(14))).into(view);
                }
            }
        }
    }
}
