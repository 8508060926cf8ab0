/*
 * On a successful Firebase ID token request, fetches the sub-industry list with that token and
 * passes the reply to a SubIndustryCallback for the activity. On failure nothing is requested.
 */
package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

/**
 * OnCompleteListener that takes the admin ID token and then retrieves
 * the list of available sub-industries.
 */
public final class SubIndustryFetchListener implements OnCompleteListener<GetTokenResult> {

    public final SubCategoryAdminActivity activity;

    public SubIndustryFetchListener(SubCategoryAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            // A null result or token throws NullPointerException here.
            Objects.requireNonNull(token);
            // The raw Callback cast skips the generic check between the call's response type and
            // the callback.
            api.getSubIndustries(token)
                    .enqueue((retrofit2.Callback) new SubIndustryCallback(activity));
        }
    }
}
