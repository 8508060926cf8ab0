/*
 * Runs when a Firebase ID-token request completes. On success, it sends the activity's pending
 * order id to the server to bind it to the user's card. A layoutMode of "multipage" selects the
 * multi-page bind endpoint; any other value, including null, selects the single-card one. The
 * response goes to SaveEvriTiaCallback with the same activity. A failed token task does nothing:
 * no request is made and no message is shown.
 */
package app.evritia.listeners;

import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import retrofit2.Call;

public final class BusinessDetailsTokenListener implements OnCompleteListener<GetTokenResult> {
    public final EvriTiaBusinessDetailsActivity activity;

    public BusinessDetailsTokenListener(EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity) {
        this.activity = evriTiaBusinessDetailsActivity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity = this.activity;
        int i = EvriTiaBusinessDetailsActivity.INITIAL_VALUE;
        if (task.isSuccessful()) {
            HashMap<String, String> map = new HashMap<>();
            // order_id is the only field sent. A null order id is put into the map as a null value.
            map.put("order_id", evriTiaBusinessDetailsActivity.pendingText);
            boolean isMultiPage = "multipage".equals(evriTiaBusinessDetailsActivity.layoutMode);
            String token = null;
            Call<SuperResponse<String>> call;
            if (isMultiPage) {
                ApiService apiService = ApiClient.INSTANCE.getApiService();
                GetTokenResult result = task.getResult();
                if (result != null) {
                    token = result.getToken();
                }
                // A successful task with no result or a null token makes requireNonNull throw
                // NullPointerException before any call is built.
                Objects.requireNonNull(token);
                call = apiService.bindUidWithMultipageCard(token, map);
            } else {
                ApiService apiService = ApiClient.INSTANCE.getApiService();
                GetTokenResult result = task.getResult();
                if (result != null) {
                    token = result.getToken();
                }
                Objects.requireNonNull(token);
                call = apiService.bindUidWithCard(token, map);
            }
            // enqueue runs the request asynchronously, and SaveEvriTiaCallback receives the
            // activity so the save can continue there.
            call.enqueue(new SaveEvriTiaCallback(evriTiaBusinessDetailsActivity));
        }
    }
}
