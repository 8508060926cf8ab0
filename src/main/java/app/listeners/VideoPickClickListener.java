/*
 * Picks a video for the selected video frame of EditActivity. Users whose stored UserData marks
 * them as content creator or master admin, or who have a partner content creator value, get the
 * ImageSourceDialog with a VideoPickerListener. Everyone else goes to the system video picker,
 * with the TedImagePicker gallery as a fallback. Results come back through those listeners or as
 * an activity result with videoPickRequestCode.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;

import app.ui.dialog.ImageSourceDialog;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final
class VideoPickClickListener implements View.OnClickListener {
    public final  EditActivity activity;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditActivity activity = this.activity;
        // With no selected video frame, a click does nothing.
        if (activity.selectedVideoFrame != null) {
            String userData = AppUtilsKt.getStringValue("UserData");
            boolean canUsePexels = false;
            // Empty stored user data keeps canUsePexels false, so the partner value is only
            // checked once user data exists.
            if (userData.length() > 0) {
                Object parsed = new com.google.gson.Gson().fromJson(userData, UploadBrandDetailsModel.class);
                // Primitives.wrap leaves a non-primitive class unchanged, so this is a checked
                // cast of the parsed object to UploadBrandDetailsModel.
                UploadBrandDetailsModel model = (UploadBrandDetailsModel) com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel.class)
                        .cast(parsed);
                canUsePexels = Intrinsics.areEqual(model.isContentCreator(), "YES")
                        || !Intrinsics.areEqual(AppUtilsKt.getStringValue("partner_content_creator"), "")
                        || Intrinsics.areEqual(model.isMasterAdmin(), "YES");
            }
            if (canUsePexels) {
                ImageSourceDialog dialog = new ImageSourceDialog();
                dialog.listener = new VideoPickerListener(activity);
                dialog.show(activity.getSupportFragmentManager(), "PexelsImageSelectDialog");
            } else {
                try {
                    Intent intent = new Intent("android.intent.action.PICK");
                    intent.setType("video/*");
                    activity.startActivityForResult(intent, activity.videoPickRequestCode);
                } catch (Exception e) {
                    // No app handles the pick intent, fall back to the built-in picker
                    gun0912.tedimagepicker.builder.TedImagePicker.Builder picker = new gun0912.tedimagepicker.builder.TedImagePicker.Builder(new WeakReference<>(activity));
                    picker.mediaType(gun0912.tedimagepicker.builder.type.MediaType.VIDEO);
                    picker.start(new GalleryVideoPickListener(activity));
                }
            }
        }
    }

    public VideoPickClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
