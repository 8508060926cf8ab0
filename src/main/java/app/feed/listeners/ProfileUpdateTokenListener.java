/*
 * Runs after an ID token request for the profile save. With a token, it sends the stored user id,
 * the typed name and profileImageUrl to updateProfile, and UpdateProfileCallback handles the
 * reply. If the token request failed, it logs the error, hides the loader, re-enables the save
 * button and shows a try-again snackbar.
 */
package app.feed.listeners;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.feed.UpdateMyProfileActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.google.firebase.auth.GetTokenResult;

public final class ProfileUpdateTokenListener implements OnCompleteListener<GetTokenResult> {
    public final UpdateMyProfileActivity activity;

    public ProfileUpdateTokenListener(UpdateMyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", AppUtilsKt.getStringValue("UserId"));
            // String.valueOf turns null text into the string "null" instead of failing.
            params.put("name", String.valueOf(((TextInputEditText) activity._$_findCachedViewById(R.id.txt_name)).getText()));
            // profileImageUrl is set by ImageUploadCompleteListener after an upload, and
            // ProfileImageLoadRunnable clears it to null when a new image is picked.
            params.put("profile_pic", activity.profileImageUrl);
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A null result or null token throws here before any request is sent.
            Objects.requireNonNull(token);
            // The raw Callback cast lets the same UpdateProfileCallback type handle both this call
            // and the designer lookup in UserFieldsTokenListener.
            apiService.updateProfile(token, params).enqueue((retrofit2.Callback) new UpdateProfileCallback(activity));
        } else {
            Log.e("UserFieldActivity", "Failed to get ID token for profile update", task.getException());
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loader_update_feed)).setVisibility(View.GONE);
            ((TextView) activity._$_findCachedViewById(R.id.buttonUpdateProfile)).setEnabled(true);
            AppUtilsKt.showSnackbar(activity._$_findCachedViewById(R.id.rootView), activity.getString(com.adbanao.R.string.try_again));
        }
    }
}
