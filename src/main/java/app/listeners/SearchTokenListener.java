/*
 * Loads the search page data once a Firebase ID-token request finishes successfully and passes the
 * response to SearchResultCallback for the search activity. A failed token task sends no request.
 */
package app.listeners;

import com.alvovan.adbanao.activities.SearchActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class SearchTokenListener implements OnCompleteListener<GetTokenResult> {
    public final SearchActivity activity;

    @Override
    public final void onComplete(final Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            final ApiService baseApi = ApiClient.INSTANCE.getApiService();
            final GetTokenResult tokenResult = task.getResult();
            String token;
            if (tokenResult == null) {
                token = null;
            }
            else {
                token = tokenResult.getToken();
            }
            // A successful task with no token string throws NullPointerException here, before the
            // call is enqueued.
            Objects.requireNonNull(token);
            baseApi.getSearchPageData(token).enqueue(new SearchResultCallback(activity));
        }
    }

    public SearchTokenListener(SearchActivity activity) {
        this.activity = activity;
    }
}
