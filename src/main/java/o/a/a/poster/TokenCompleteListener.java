/*
 * After the Firebase ID token task finishes successfully, requests all template sizes from the API
 * with that token. The asynchronous result goes to TemplateLoadCallback for the poster size
 * screen, and a failed task triggers nothing.
 */
package o.a.a.poster;

import com.alvovan.adbanao.PosterSizeActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;

public final class TokenCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final PosterSizeActivity activity;

    public TokenCompleteListener(PosterSizeActivity posterSizeActivity) {
        this.activity = posterSizeActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<GetTokenResult> task) {
        PosterSizeActivity posterSizeActivity = this.activity;
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            // A successful task with a null token fails here with a NullPointerException before
            // any request is sent.
            Objects.requireNonNull(token);
            apiService.getAllTemplateSizes(token).enqueue((retrofit2.Callback) new TemplateLoadCallback(posterSizeActivity));
        }
    }
}
