/*
 * Once the auth token is available, requests the active captions ordered by priority and routes
 * the asynchronous reply to an AudioListCallback for the same activity. A failed token task ends
 * here with no request and no message.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;

import com.alvovan.adbanao.activities.CustomizeAudioActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class CustomizeAudioTokenListener implements OnCompleteListener<GetTokenResult> {
    public final CustomizeAudioActivity activity;

    public CustomizeAudioTokenListener(CustomizeAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();

            String status = task.getResult().getToken();
            // The variable named status holds the token, and checkNotNull throws if it is null.
            Intrinsics.checkNotNull(status);
            apiService.getActiveCaptionsByPriority(status).enqueue((retrofit2.Callback) new AudioListCallback(activity));

        }
    }
}
