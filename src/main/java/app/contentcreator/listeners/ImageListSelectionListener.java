/*
 * Handles the multi-image picker result on the partner template screen. It accepts between 2 and
 * 10 images inclusive and passes them, with the activity's pending callback, to
 * processSlideShowImages.
 */
package app.contentcreator.listeners;

import android.net.Uri;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.content_creator.activites.PartnerCcTemplatePrerequisiteActivity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ImageListSelectionListener implements ActivityResultCallback<List<Uri>> {
    public final PartnerCcTemplatePrerequisiteActivity activity;

    @Override
    public final void onActivityResult(List<Uri> list) {
        PartnerCcTemplatePrerequisiteActivity activity = this.activity;
        // An empty list also lands here; e.g. 0, 1 or 11 images are refused, while 2 and 10 are
        // accepted.
        if (list.size() < 2) {
            Toast.makeText(activity, "Please select minimum 2 images", Toast.LENGTH_LONG).show();
        } else if (list.size() > 10) {
            Toast.makeText(activity, "Please select maximum 10 images", Toast.LENGTH_LONG).show();
        } else {
            Function1 callback = activity.getPendingImageCallback();
            // Without pendingImageCallback, nothing is processed and no message is shown.
            if (callback != null) {
                activity.processSlideShowImages(list, callback);
            }
        }
    }

    public ImageListSelectionListener(PartnerCcTemplatePrerequisiteActivity activity) {
        this.activity = activity;
    }
}
