/*
 * Runs when a Firebase ID-token request completes. On success, it sends the given card details to
 * the server as an update. A layoutMode of "multipage" uses the multi-page update call; any other
 * value, including null, uses the single-page one. UpdateEvriTiaCallback gets both the activity
 * and the same details object for the response. When the task fails, nothing is sent and no
 * message is shown.
 */
package app.evritia.listeners;

import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.evritia.model.DigitalBusinessCardDetails;
import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;

public final class EvriTiaTokenListener implements OnCompleteListener<GetTokenResult> {
    public final EvriTiaBusinessDetailsActivity activity;
    /**
     * The card details sent as the request body; the same instance is handed on to the callback.
     */
    public final DigitalBusinessCardDetails evriTia;

    public EvriTiaTokenListener(EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity, DigitalBusinessCardDetails digitalBusinessCardDetails) {
        this.activity = evriTiaBusinessDetailsActivity;
        this.evriTia = digitalBusinessCardDetails;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity = this.activity;
        DigitalBusinessCardDetails digitalBusinessCardDetails = this.evriTia;
        int i = EvriTiaBusinessDetailsActivity.INITIAL_VALUE;
        if (task.isSuccessful()) {
            boolean isMultiPage = "multipage".equals(evriTiaBusinessDetailsActivity.layoutMode);
            String token = null;
            Call call;
            if (isMultiPage) {
                ApiService apiService = ApiClient.INSTANCE.getApiService();
                GetTokenResult result = task.getResult();
                if (result != null) {
                    token = result.getToken();
                }
                // A missing result or null token throws NullPointerException here, so no call is
                // enqueued.
                Objects.requireNonNull(token);
                call = apiService.updateMultiPageEvriTia(token, digitalBusinessCardDetails);
            } else {
                ApiService apiService = ApiClient.INSTANCE.getApiService();
                GetTokenResult result = task.getResult();
                if (result != null) {
                    token = result.getToken();
                }
                Objects.requireNonNull(token);
                call = apiService.updateSinglePageEvriTia(token, digitalBusinessCardDetails);
            }
            call.enqueue(new UpdateEvriTiaCallback(evriTiaBusinessDetailsActivity, digitalBusinessCardDetails));
        }
    }
}
