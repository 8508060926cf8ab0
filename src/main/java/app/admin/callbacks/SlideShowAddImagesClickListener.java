package app.admin.callbacks;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.admin.activities.AdminSlideShowCreateActivity;

/**
 * Opens the gallery for one or more images; they come back to the activity under
 * galleryRequestCode.
 */
public final class SlideShowAddImagesClickListener implements View.OnClickListener {
    public final AdminSlideShowCreateActivity activity;

    public SlideShowAddImagesClickListener(AdminSlideShowCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, activity.getGalleryRequestCode());
    }
}
