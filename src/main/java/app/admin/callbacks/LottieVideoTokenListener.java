/*
 * After a successful Firebase ID token request, asks the server for Lottie video layout categories
 * with the token and the fixed argument "1". LottieCategoryCallback handles the reply for the
 * activity. A failed token task ends here.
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
 * OnCompleteListener that takes the admin ID token and then retrieves the Lottie video layout
 * categories.
 */
public final class LottieVideoTokenListener implements OnCompleteListener<GetTokenResult> {

    public final AdminLottieVideoAnimationActivity activity;

    public LottieVideoTokenListener(AdminLottieVideoAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            // Throws NullPointerException on a missing token, so the call is never sent without
            // one.
            Objects.requireNonNull(token);
            // The raw Callback cast lets this callback be enqueued without its generic type being
            // checked against the call's response type.
            api.getVideoLayoutCategories(token, "1")
                    .enqueue((retrofit2.Callback) new LottieCategoryCallback(activity));
        }
    }
}
