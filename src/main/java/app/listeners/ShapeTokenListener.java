/*
 * Once a Firebase ID token request finishes, fetches the shape list with that token and hands the
 * reply to a ShapeListCallback bound to the activity.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.activities.ShapeActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

public final class ShapeTokenListener implements OnCompleteListener<GetTokenResult> {
    public final ShapeActivity activity;

    public ShapeTokenListener(ShapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        // If the token task failed, no request is made and the activity receives nothing.
        if (tokenResult.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            // A null result leaves the token null, which requireNonNull turns into an exception
            // before the call.
            String token = result == null ? null : result.getToken();
            apiService.getShapeList(Objects.requireNonNull(token)).enqueue(
                    new ShapeListCallback(activity)
            );
        }
    }
}
