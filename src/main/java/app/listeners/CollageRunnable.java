/*
 * Finishes a collage flow: it dismisses the progress dialog, then opens one of two editors
 * depending on the type string. For collages it opens the picture-in-picture collage editor with
 * the image path list and its count. For any other type it opens the template editor, set up to
 * create a custom template from those images.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.alvovan.adbanao.activities.CollageActivity;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.collage_maker.PipCollageActivity;

import java.util.ArrayList;

import app.ui.dialog.ProgressDialog2;
import app.util.AppUtilsKt;

public final class CollageRunnable implements Runnable {
    public final ProgressDialog2 progressDialog;
    public final CollageActivity activity;
    /**
     * Raw list of image paths; Intent.putExtra takes it as a Serializable, so its elements must be
     * serializable too.
     */
    public final ArrayList imagePaths;
    public final String type;

    public CollageRunnable(ProgressDialog2 progressDialog, CollageActivity activity, ArrayList imagePaths, String type) {
        this.progressDialog = progressDialog;
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.type = type;
    }

    @Override
    public final void run() {
        Activity currentActivity = this.activity;
        progressDialog.dismiss();
        // Only the exact string "collage" selects the collage editor; any other value, including
        // null, falls through to the custom template path.
        if ("collage".equals(type)) {
            Intent targetIntent = new Intent(currentActivity, PipCollageActivity.class);
            String key1 = "is_collage";
            targetIntent.putExtra(key1, true);
            ArrayList imagePathsArray = imagePaths;
            String key2 = "image_path_list";
            targetIntent.putExtra(key2, imagePathsArray);
            // The count is taken from the same list, so three paths give an image_count of 3 and
            // an empty list gives 0.
            int count = imagePathsArray.size();
            String key3 = "image_count";
            targetIntent.putExtra(key3, count);
            currentActivity.startActivity(targetIntent);
        } else {
            Intent customIntent = new Intent(currentActivity, EditActivity.class);
            customIntent.putExtra("custom_template_create", true);
            String userIdKey = "user_id";
            // The user id is read from the app's stored string values under the UserId key.
            String userIdValue = AppUtilsKt.getStringValue("UserId");
            customIntent.putExtra(userIdKey, userIdValue);
            String aspectKey = "aspect_ratio";
            // A fixed 750:1334 width-to-height ratio is sent for the new custom template.
            customIntent.putExtra(aspectKey, "750:1334");
            ArrayList pathsCopy = imagePaths;
            String imagesKey = "collage_image_list";
            customIntent.putExtra(imagesKey, pathsCopy);
            currentActivity.startActivity(customIntent);
        }
    }
}
