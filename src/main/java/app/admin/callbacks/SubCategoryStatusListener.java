/*
 * When the admin's Firebase ID token is ready, asks for paginated layouts for one id, filtered by
 * an "active" status and by the activity's template title as type. The reply goes to a
 * LayoutTemplatesCallback for the same activity. A failed token task sends nothing.
 */
package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Objects;

/**
 * OnCompleteListener that first retrieves the admin ID token and then calls fetchPaginatedLayouts
 * with the given id and an active-status filter, delegating the result to LayoutTemplatesCallback.
 */
public final class SubCategoryStatusListener implements OnCompleteListener<GetTokenResult> {

    public final SubCategoryAdminActivity activity;
    public final int id;

    public SubCategoryStatusListener(SubCategoryAdminActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            // A new body is built on each completion, and templateTitle is read at that moment
            // rather than when the listener was created.
            HashMap<String, String> body = new HashMap<>();
            body.put("status", "active");
            body.put("type", activity.templateTitle);
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            // Throws NullPointerException when the token is missing, before the request is made.
            Objects.requireNonNull(token);
            api.fetchPaginatedLayouts(token, id, body)
                    .enqueue(new LayoutTemplatesCallback(activity));
        }
    }
}
