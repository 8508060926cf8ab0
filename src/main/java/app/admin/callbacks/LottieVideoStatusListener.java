/*
 * Once the admin's Firebase ID token is ready, requests Lottie video layouts for one video id and
 * status code and hands the response to a LottieVideoPageCallback. When the token task fails,
 * nothing is requested.
 */
package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.AdminLottieVideoAnimationActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

/**
 * OnCompleteListener that takes the admin ID token and then retrieves Lottie video layouts
 * for the given id and status code, forwarding the response to LottieVideoPageCallback.
 */
public final class LottieVideoStatusListener implements OnCompleteListener<GetTokenResult> {

    public final int videoId;
    /**
     * Sent to the server and also passed to the callback along with the activity.
     */
    public final int statusCode;
    public final AdminLottieVideoAnimationActivity activity;

    public LottieVideoStatusListener(int videoId, int statusCode, AdminLottieVideoAnimationActivity activity) {
        this.videoId = videoId;
        this.statusCode = statusCode;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            // A null result or token throws NullPointerException here, before any request.
            Objects.requireNonNull(token);
            // The int id goes out as a decimal string, so 42 becomes "42".
            api.getPaginatedVideoLayouts(
                            token,
                            String.valueOf(videoId),
                            statusCode)
                    .enqueue(new LottieVideoPageCallback(activity, statusCode));
        }
    }
}
