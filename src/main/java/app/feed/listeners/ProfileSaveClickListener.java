/*
 * Handles the profile save button. It checks that a name is entered and an image path is selected,
 * then shows the loader, disables the button and uploads the image file to Firebase Storage. The
 * upload is chained through DownloadUrlContinuation to ImageUploadCompleteListener, which saves
 * the profile with the resulting URL. An exception thrown while starting the upload restores the
 * form and shows a try-again message.
 */
package app.feed.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.feed.UpdateMyProfileActivity;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.util.Objects;

import app.util.AppUtilsKt;

public final class ProfileSaveClickListener implements View.OnClickListener {
    public final UpdateMyProfileActivity activity;

    public ProfileSaveClickListener(UpdateMyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CharSequence text = ((TextInputEditText) activity._$_findCachedViewById(R.id.txt_name)).getText();
        // A null or empty name stops the save. A name of only spaces passes, since only the length
        // is checked.
        if (text == null || text.length() == 0) {
            Toast.makeText(activity, "Please enter profile name", Toast.LENGTH_SHORT).show();
        } else if (activity.selectedImagePath == null) {
            Toast.makeText(activity, "Please select profile image", Toast.LENGTH_SHORT).show();
        } else {
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loader_update_feed)).setVisibility(View.VISIBLE);
            ((TextView) activity._$_findCachedViewById(R.id.buttonUpdateProfile)).setEnabled(false);
            if (activity.selectedImagePath != null) {
                String selectedImagePath = activity.selectedImagePath;
                Objects.requireNonNull(selectedImagePath);
                File file = new File(selectedImagePath);
                try {
                    // Upload the picked image first; the profile is saved once its download URL is known
                    FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
                    StorageReference storageReference = firebaseStorage.getReference();
                    // Each upload gets a new child under product_reference_image, named by
                    // System.currentTimeMillis(), so saves made in different milliseconds do not
                    // overwrite each other.
                    StorageReference finalStorageReference = storageReference.child("product_reference_image").child(String.valueOf(System.currentTimeMillis()));
                    UploadTask uploadTask = finalStorageReference.putFile(Uri.fromFile(file));
                    // The listener fires only after both the upload and the URL lookup finish. A
                    // failure in either one reaches ImageUploadCompleteListener as a failed task.
                    uploadTask.continueWithTask(new DownloadUrlContinuation(finalStorageReference)).addOnCompleteListener(new ImageUploadCompleteListener(activity));
                } catch (Exception e) {
                    // Only exceptions thrown while starting the upload land here. Upload failures
                    // that happen later go to ImageUploadCompleteListener instead.
                    e.printStackTrace();
                    ((LottieAnimationView) activity._$_findCachedViewById(R.id.loader_update_feed)).setVisibility(View.GONE);
                    ((TextView) activity._$_findCachedViewById(R.id.buttonUpdateProfile)).setEnabled(true);
                    ConstraintLayout layout = (ConstraintLayout) activity._$_findCachedViewById(R.id.rootView);
                    String message = activity.getString(com.adbanao.R.string.try_again);
                    AppUtilsKt.showSnackbar(layout, message);
                }
            } else {
                activity.updateProfileDetails();
            }
        }
    }
}
