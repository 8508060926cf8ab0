/*
 * Turns a completed Firebase ID-token task into a getAudioList request for the stored category.
 * AudioListSuccessCallback delivers the result to the BackgroundSelectFragment given at
 * construction, and a failed task makes no request.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;

/**
 * OnCompleteListener for fetching audio by token
 */
public final class AudioTokenListener implements OnCompleteListener<GetTokenResult> {
    public final String category;
    public final BackgroundSelectFragment fragment;

    public AudioTokenListener(String category, BackgroundSelectFragment backgroundSelectFragment) {
        this.category = category;
        this.fragment = backgroundSelectFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String category = this.category;
        BackgroundSelectFragment fragment = this.fragment;
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // Throws NullPointerException when the task succeeded but yielded no result or no
            // token, so the request is never enqueued in that case.
            Objects.requireNonNull(token);
            // The raw Callback cast drops the generic type check; Retrofit's enqueue runs the call
            // asynchronously and this method returns at once.
            apiService.getAudioList(token, category).enqueue((retrofit2.Callback) new AudioListSuccessCallback(fragment));
        }
    }
}
