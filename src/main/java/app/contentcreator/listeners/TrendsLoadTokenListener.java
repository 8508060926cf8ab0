/*
 * When a Firebase ID token request succeeds, loads upcoming trends and lets TrendsLoadCallback
 * handle the result for the trends activity.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.TrendsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class TrendsLoadTokenListener implements OnCompleteListener<GetTokenResult> {
    public final TrendsActivity activity;

    public TrendsLoadTokenListener(TrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // A failure sends no request and shows nothing. A null token throws NullPointerException
        // at requireNonNull.
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            Objects.requireNonNull(token);
            service.getUpcomingTrends(token).enqueue((retrofit2.Callback) new TrendsLoadCallback(this.activity));
        }
    }
}
