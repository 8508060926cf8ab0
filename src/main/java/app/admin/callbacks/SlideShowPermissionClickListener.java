/*
 * Starts the slideshow video export once images are chosen and storage write permission is
 * granted. If there are no slide images or no image paths, it only shows a toast. With the
 * permission, it calls exportVideo on the slide show manager. Without it, it requests the
 * permission under previewRequestCode.
 */
package app.admin.callbacks;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.admin.activities.AdminSlideShowCreateActivity;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class SlideShowPermissionClickListener implements View.OnClickListener {
    public final AdminSlideShowCreateActivity activity;

    public SlideShowPermissionClickListener(AdminSlideShowCreateActivity adminSlideShowCreateActivity) {
        this.activity = adminSlideShowCreateActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            AdminSlideShowCreateActivity adminSlideShowCreateActivity = this.activity;
            int i = AdminSlideShowCreateActivity.NO_VALUE;
            Intrinsics.checkNotNullParameter(adminSlideShowCreateActivity, "this$0");
            // Both lists must be non-empty, and either one being empty blocks the export.
            if (adminSlideShowCreateActivity.slideImages.size() == 0 || adminSlideShowCreateActivity.imagePaths.size() == 0) {
                Toast.makeText(adminSlideShowCreateActivity, "Please Select images for Slide Show", Toast.LENGTH_SHORT).show();
            } else if (ContextCompat.checkSelfPermission(adminSlideShowCreateActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                adminSlideShowCreateActivity.slideShowManager.exportVideo();
            } else {
                // Export does not start on this path. The permission answer comes back to the
                // activity tagged with previewRequestCode.
                adminSlideShowCreateActivity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, adminSlideShowCreateActivity.previewRequestCode);
            }
        } catch (Throwable throwable) {
            // Any throwable is passed on unchanged. The rethrow helper lets checked exceptions
            // leave onClick without a throws clause.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable object is
        // thrown as it is.
        throw (T) thrown;
    }
}
