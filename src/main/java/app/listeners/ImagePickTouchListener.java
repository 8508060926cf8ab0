/*
 * Touch handler for a replaceable image in EditActivity. On a press it shows the background image
 * controls and makes the touched UserChangeImageView the activity's selected view. If the user has
 * not yet changed that image, it opens an image picker. The shared background-image count picks
 * which one: above 2 a multi-select chooser, otherwise a single-pick intent. Each uses its own
 * request code, so the activity's result handling can tell the two apart.
 */
package app.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import app.sticker.UserChangeImageView;
import app.util2.AppUtils;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ImagePickTouchListener implements View.OnTouchListener {
    public final EditActivity activity;
    public final UserChangeImageView imageControlView;
    public final ObjectRef backgroundImageCount;

    public ImagePickTouchListener(EditActivity editActivity, UserChangeImageView userChangeImageView,
                            ObjectRef backgroundImageCount) {
        this.activity = editActivity;
        this.imageControlView = userChangeImageView;
        this.backgroundImageCount = backgroundImageCount;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(imageControlView, "$zView");
        Intrinsics.checkNotNullParameter(backgroundImageCount, "$numberOfBackgroundImage");
        // Only ACTION_DOWN is handled. Every other touch action does nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity._$_findCachedViewById(R.id.backgroundImageControlView).setVisibility(View.VISIBLE);
            activity.selectedImageView = imageControlView;
            // An image the user already replaced is only selected; no picker opens.
            if (!imageControlView.changedByUser) {
                // The count is read from the shared ObjectRef on each touch, so later changes by
                // the caller count; 3 opens the multi-select chooser, 2 the single picker.
                if (((Number) backgroundImageCount.element).intValue() > 2) {
                    Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    // The action is switched from PICK to GET_CONTENT after construction, so the
                    // chooser gets a GET_CONTENT intent for external images with multiple
                    // selection allowed.
                    intent.setAction("android.intent.action.GET_CONTENT");
                    activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), activity.pickMultipleRequestCode);
                } else {
                    activity.startActivityForResult(AppUtils.newSendIntent("android.intent.action.PICK", "image/*"), activity.pickSingleRequestCode);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling, such as
        // clicks, still receives it.
        return false;
    }
}
