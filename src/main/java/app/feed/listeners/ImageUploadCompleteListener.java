/*
 * Handles the end of the upload-then-URL chain started by ProfileSaveClickListener. On success the
 * download Uri is stored as the activity's profileImageUrl and the profile update is started. On
 * failure the form is returned to its editable state and an upload error snackbar is shown.
 */
package app.feed.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.feed.UpdateMyProfileActivity;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.util.AppUtilsKt;

public final class ImageUploadCompleteListener implements OnCompleteListener {
    public final UpdateMyProfileActivity activity;

    public ImageUploadCompleteListener(UpdateMyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // The cast relies on DownloadUrlContinuation giving a Uri result. The stored string
            // later becomes the profile_pic parameter in ProfileUpdateTokenListener.
            activity.profileImageUrl = ((Uri) task.getResult()).toString();
            activity.updateProfileDetails();
        } else {
            // A failed upload hides the loader and re-enables the save button, so the save can be
            // tried again.
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loader_update_feed)).setVisibility(View.GONE);
            ((TextView) activity._$_findCachedViewById(R.id.buttonUpdateProfile)).setEnabled(true);
            ConstraintLayout layout = (ConstraintLayout) activity._$_findCachedViewById(R.id.rootView);
            String message = activity.getString(com.adbanao.R.string.error_upload_image);
            AppUtilsKt.showSnackbar(layout, message);
        }
    }
}
