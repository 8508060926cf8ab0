/*
 * Takes the result of the image crop screen and puts the cropped file into the create-feed form. A
 * failed crop or a missing file path changes nothing. For a template feed the image is shown as
 * the sample picture and its path is stored in videoPath, which the submit click later uploads.
 * For any other feed the image is wrapped in an UploadImageViewModel and appended to
 * selectedImagesList, and the list view is refreshed. Both routes change state only on the
 * activity passed to the constructor.
 */
package app.feed.listeners;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.feed.CreateFeedActivity;
import com.alvovan.adbanao.model.UploadImageViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.canhub.cropper.CropImageView;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.File;

import app.ui.adapter.UploadImageAdapter;

public final class ImagePickResultListener implements ActivityResultCallback<CropImageView.CropResult> {
    public final CreateFeedActivity activity;

    @Override
    public final void onActivityResult(CropImageView.CropResult result) {
        CreateFeedActivity activity = this.activity;
        if (result.isSuccessful()) {
            // If no path comes back, the whole result is dropped and the form stays as it was.
            String path = result.getUriFilePath(activity, true);
            if (path != null) {
                // Position 1 of the feed type spinner is the template type, the same test that the
                // submit click and the save request use.
                if (((MaterialSpinner) activity._$_findCachedViewById(R.id.spinnerFeedType)).getSelectedItemPosition() == 1) {
                    // Template feed: the cropped image becomes the sample picture
                    ((LinearLayout) activity._$_findCachedViewById(R.id.feedPlaceholderImageView)).setVisibility(View.GONE);
                    ((ImageView) activity._$_findCachedViewById(R.id.imagePlayIcon)).setVisibility(View.GONE);
                    ((ImageView) activity._$_findCachedViewById(R.id.img_sample_pic)).setVisibility(View.VISIBLE);
                    ((ImageView) activity._$_findCachedViewById(R.id.img_remove_sample_pic)).setVisibility(View.VISIBLE);
                    RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap();
                    // Glide decodes the file as a bitmap and shows the placeholder drawable until
                    // the bitmap is ready.
                    builder.load(new File(path)).placeholder(com.adbanao.R.drawable.placeholder)
                            .into((ImageView) activity._$_findCachedViewById(R.id.img_sample_pic));
                    // Submit uploads the picked file as the sample, as an image.
                    activity.videoPath = path;
                    activity.setImageFeed(true);
                } else {
                    // Other feed: the cropped image is added to the images to upload
                    UploadImageViewModel model = new UploadImageViewModel();
                    // Uri.fromFile gives a file URI for the local cropped copy.
                    model.setUri(Uri.fromFile(new File(path)));
                    model.setShowDeleteIcon(true);
                    // The item is marked as not uploaded, so an edit submit counts it as new and
                    // uploads the images list.
                    model.setAlreadyUploaded(false);
                    model.setImage(true);
                    activity.selectedImagesList.add(model);
                    if (!activity.selectedImagesList.isEmpty()) {
                        ((RecyclerView) activity._$_findCachedViewById(R.id.recyclerSelectedImage)).setVisibility(View.VISIBLE);
                        UploadImageAdapter adapter = activity.mImageAdapter;
                        // The adapter gets the whole list again and then redraws every row, not
                        // only the new one.
                        adapter.setDataItems(activity.selectedImagesList);
                        Log.e("UploadImageAdapter", "set data ");
                        adapter.notifyDataSetChanged();
                        activity.mImageAdapter.notifyDataSetChanged();
                    } else {
                        ((RecyclerView) activity._$_findCachedViewById(R.id.recyclerSelectedImage)).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    public ImagePickResultListener(CreateFeedActivity createFeedActivity) {
        this.activity = createFeedActivity;
    }
}
