/*
 * Handles a button tap on the background-removal screen. Once the activity holds an output file,
 * it opens SubcategoryListActivity and hands over that file's absolute path, the activity's
 * use-log id and image URL, and a fixed category name and subcategory id. If no output file exists
 * yet, the tap only logs a message and does nothing else.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alvovan.adbanao.activities.BackgroundRemovalActivity;
import com.alvovan.adbanao.activities.SubcategoryListActivity;

import java.io.File;
import java.util.Objects;

public final class BackgroundRemovalClickListener2 implements View.OnClickListener {
    public final BackgroundRemovalActivity activity;

    @Override
    public final void onClick(final View view) {
        Log.e("BackgroundRActivity", "button clicked");
        File outputFile;
        // The field is copied into a local and checked here; a null file means the tap is ignored.
        if ((outputFile = activity.outputFile) != null) {
            Objects.requireNonNull(outputFile);
            Log.e("BackgroundRActivity", "bg_removed_crop_image_url " + outputFile.getAbsolutePath());
            final Intent intent = new Intent(activity, SubcategoryListActivity.class);
            // The field is read a second time, so the extra carries whatever the activity holds at
            // this moment; requireNonNull throws NullPointerException if the field has since
            // become null.
            final File outputFile2 = activity.outputFile;
            Objects.requireNonNull(outputFile2);
            intent.putExtra("bg_removed_crop_image_url", outputFile2.getAbsolutePath());
            intent.putExtra("bg_remove_use_log_id", activity.useLogId);
            intent.putExtra("bg_remove_url", activity.imageUrl);
            intent.putExtra("category_name", "Product Ads");
            intent.putExtra("subcategory_id", "497");
            activity.startActivity(intent);
        }
    }

    public BackgroundRemovalClickListener2(BackgroundRemovalActivity activity) {
        this.activity = activity;
    }
}
