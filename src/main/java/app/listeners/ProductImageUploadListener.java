package app.listeners;

import android.net.Uri;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.ProductRequirementInfoActivity;
import com.alvovan.adbanao.model.ProductOtherInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.util.AppUtilsKt;

/**
 * Handles the upload image result from firebase
 * and based on the result, either reflect the new image on
 * the screen or show error message
 */
public final class ProductImageUploadListener implements OnCompleteListener<Uri> {
    public final ProductRequirementInfoActivity activity;

    @Override
    public final void onComplete(Task<Uri> task) {
        if (task.isSuccessful()) {
            // update view
            Uri result = task.getResult();
            // The new URL is appended, so earlier uploads stay; this same list is then set on
            // productInfo.
            activity.getUploadedImageUrls().add(result.toString());
            ProductOtherInfo productInfo = activity.getProductOtherInfo();
            productInfo.setReferenceImage(activity.getUploadedImageUrls());
            activity.onImageUploaded(true);
        } else {
            // show error
            RelativeLayout rootView = (RelativeLayout) activity._$_findCachedViewById(R.id.rootView);
            // On failure only a snackbar appears, and the image list and productInfo stay
            // unchanged.
            String message = activity.getString(com.adbanao.R.string.error_upload_image);
            AppUtilsKt.showSnackbar(rootView, message);
        }
    }

    public ProductImageUploadListener(ProductRequirementInfoActivity activity) {
        this.activity = activity;
    }
}
