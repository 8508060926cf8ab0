/*
 * Receives the result of a Firebase ID-token request on the FAQ screen. On success it reads the
 * token and uses it to start an asynchronous request for the video URL list. FaqVideosCallback
 * handles the response. A failed task does nothing, and a missing token makes requireNonNull throw
 * NullPointerException before any request is sent.
 */
package app.listeners;

import com.alvovan.adbanao.activities.FaqActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class FaqVideosTokenListener implements OnCompleteListener<GetTokenResult> {
    public final FaqActivity activity;

    public FaqVideosTokenListener(FaqActivity activity) {
        this.activity = activity;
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
            // A successful task whose result is null leaves token null, which also fails here.
            Objects.requireNonNull(token);
            apiService.getYoutubeUrls(token).enqueue((retrofit2.Callback) new FaqVideosCallback(activity));
        }
    }
}
