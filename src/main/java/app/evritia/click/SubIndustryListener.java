/*
 * Runs when a Firebase ID token request completes. On success it fetches the sub-industry list
 * with that token and hands the response to ApiResponseCallback for the fragment. A failed task
 * sends nothing.
 */
package app.evritia.click;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.evritia.fragment.EvriTiaPagerFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;
import com.google.firebase.auth.GetTokenResult;

public final class SubIndustryListener implements OnCompleteListener<GetTokenResult> {
    public final EvriTiaPagerFragment fragment;

    public SubIndustryListener(EvriTiaPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task with no result or no token throws NullPointerException here
            // instead of calling the service with a null token.
            Objects.requireNonNull(token);
            apiService.getSubIndustries(token).enqueue((retrofit2.Callback) new ApiResponseCallback(fragment));
        }
    }
}
