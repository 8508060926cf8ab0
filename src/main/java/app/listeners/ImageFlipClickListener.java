/*
 * Click handler that mirrors the edit screen's selected image horizontally by switching its Y
 * rotation between 0 and 180 degrees.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.activities.EditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ImageFlipClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public ImageFlipClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ImageView imageView = activity.selectedImageView;
        // An image must be selected; with none, this check throws before anything changes.
        Intrinsics.checkNotNull(imageView);
        // Mirrors the image horizontally, toggling between normal and flipped
        if (imageView.getRotationY() == 0.0f) {
            ImageView imageView2 = activity.selectedImageView;
            if (imageView2 != null) {
                imageView2.setRotationY(180.0f);
                return;
            }
            return;
        }
        // Any rotation other than exactly 0 is reset to 0. For example, 180, or a value such as 90
        // set elsewhere, both become 0.
        ImageView imageView3 = activity.selectedImageView;
        if (imageView3 != null) {
            imageView3.setRotationY(0.0f);
        }
    }
}
