/*
 * Runs when a Firebase ID token request finishes. On success it requests the guideline list for
 * the user type the activity was launched with and hands the response to GuidelineListCallback.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.GuidelineTitleListActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class GuidelineListTokenListener implements OnCompleteListener<GetTokenResult> {
    public final GuidelineTitleListActivity activity;

    public GuidelineListTokenListener(GuidelineTitleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        // A failed token task is dropped silently: no request is sent and nothing is shown to the
        // user.
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            Objects.requireNonNull(token);
            // The activity must be started with a "user_type" extra. Without it, requireNonNull
            // throws NullPointerException here, just as it does for a null token.
            String userType = this.activity.getIntent().getStringExtra("user_type");
            Objects.requireNonNull(userType);
            service.getGuidelines(token, userType).enqueue((retrofit2.Callback) new GuidelineListCallback(this.activity));
        }
    }
}
