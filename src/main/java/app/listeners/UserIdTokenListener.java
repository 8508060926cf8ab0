/*
 * After Firebase returns the user's ID token, requests the IDs the user follows from the API,
 * sending the stored UserId with the token, and passes the response to FollowedBrandsCallback.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Objects;

public final class UserIdTokenListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {

    /**
     * The listener holds no state, so one shared instance is reused.
     */
    public static final UserIdTokenListener INSTANCE = new UserIdTokenListener();

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        // When the token request fails, nothing happens and no API call is made.
        if (task.isSuccessful()) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            // A successful task without a token throws NullPointerException here, before any
            // request is sent.
            Objects.requireNonNull(token);

            api.getFollowedIds(token, hashMap).enqueue(new FollowedBrandsCallback());
        }
    }
}
