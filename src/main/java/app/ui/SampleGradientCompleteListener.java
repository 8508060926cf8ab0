/*
 * After a Firebase ID-token task finishes, fetches the gradient color list from the backend with
 * that token. The response goes to a GradientListCallback for the owning BackgroundColorFragment.
 * A failed task is ignored.
 */
package app.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;

public final class SampleGradientCompleteListener implements OnCompleteListener {

    public SampleGradientCompleteListener(BackgroundColorFragment owner) {
        this.owner = owner;
    }

    public final BackgroundColorFragment owner;

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = (GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task without a token throws NullPointerException here, so no request is
            // sent.
            Objects.requireNonNull(token);
            api.getGradientColors(token).enqueue((retrofit2.Callback) new GradientListCallback(this.owner));
        }
    }
}
