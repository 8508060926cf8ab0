/*
 * Runs when a token request finishes and, on success, asks the API for active pricing plans. It
 * passes the fetched token with all six filter arguments null, and ProfilePlanCallback handles the
 * response for the profile screen.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.activities.MyProfileActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;
import com.google.firebase.auth.GetTokenResult;

public final class MyProfileTokenListener implements OnCompleteListener<GetTokenResult> {
    public final MyProfileActivity activity;

    public MyProfileTokenListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token = result == null ? null : result.getToken();
            // If a successful task carries no token, this throws NullPointerException before any
            // request is made. A failed task does nothing.
            Objects.requireNonNull(token);
            service.getActivePricingPlans(token, null, null, null, null, null, null).enqueue(new ProfilePlanCallback(activity));
        }
    }
}
