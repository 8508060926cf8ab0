/*
 * Continues once the Firebase ID token request finishes. On success it asks the API for the
 * homepage calendar with that token and hands the reply to HomeCalendarResponseHandler for the
 * fragment. A failed task is dropped without any request.
 */
package app.ui;

import com.alvovan.adbanao.fragment.HomeFragment;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class HomeTokenFetchListener implements com.google.android.gms.tasks.OnCompleteListener<GetTokenResult> {
    public final HomeFragment fragment;

    public HomeTokenFetchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onComplete(Task<GetTokenResult> task) {
        HomeFragment fragment = this.fragment;
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task that carries no result or no token throws NullPointerException
            // here, before any request is sent.
            Objects.requireNonNull(token);
            apiService.getHomepageCalendar(token).enqueue(new HomeCalendarResponseHandler(fragment));
        }
    }
}
