/*
 * Receives an ID-token result on the dashboard and uses it to fetch the social-media list. On
 * success the token is read from the result and passed to getSocialMedia. The request is queued
 * asynchronously. SocialMediaCallback receives the response along with the user's brand details
 * and the list of social media already chosen. A failed task does nothing. A successful result
 * without a token makes requireNonNull throw NullPointerException before any request is made.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.ArrayList;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class SocialMediaTokenListener implements OnCompleteListener<GetTokenResult> {
    public final DashboardActivity activity;
    public final UploadBrandDetailsModel userDetails;
    public final ArrayList selectedSocialMediaList;

    public SocialMediaTokenListener(DashboardActivity activity, UploadBrandDetailsModel userDetails, ArrayList selectedSocialMediaList) {
        this.activity = activity;
        this.userDetails = userDetails;
        this.selectedSocialMediaList = selectedSocialMediaList;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            Objects.requireNonNull(token);
            // The list and details are passed on unchanged, so the callback sees any edits made to
            // them until the response arrives.
            apiService.getSocialMedia(token).enqueue((retrofit2.Callback) new SocialMediaCallback(activity, userDetails, selectedSocialMediaList));
        }
    }
}
