/*
 * Once a Firebase ID token request finishes, sends the join-as-content-creator form. It builds a
 * map of the stored user id plus the bio, name and mobile number given at construction, and posts
 * it with the token. The reply goes to a JoinCreatorCallback bound to the activity.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.activities.JoinAsContentCreatorActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Objects;

public final class ContentCreatorJoinListener implements OnCompleteListener<GetTokenResult> {
    public final String bio;
    public final String name;
    public final String mobileNumber;
    public final JoinAsContentCreatorActivity activity;

    public ContentCreatorJoinListener(String bio, String name, String mobileNumber, JoinAsContentCreatorActivity activity) {
        this.bio = bio;
        this.name = name;
        this.mobileNumber = mobileNumber;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        // If the token task failed, nothing is sent; the callback's error side hides the loader
        // and shows the try-again message, as for a failed request.
        if (tokenResult.isSuccessful()) {
            HashMap<String, String> map = new HashMap<>();
            // The user id is read from stored values when the token arrives, not when the listener
            // is built.
            map.put("user_id", AppUtilsKt.getStringValue("UserId"));
            map.put("bio", bio);
            map.put("name", name);
            map.put("mobile_number", mobileNumber);
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            // A null result gives a null token, which requireNonNull turns into a
            // NullPointerException before any request is made.
            String token = result == null ? null : result.getToken();
            apiService.createPartnerContentCreator(Objects.requireNonNull(token), map).enqueue(
                    new JoinCreatorCallback(activity)
            );
        } else {
            // A fresh callback is built only to report the error, with an empty message, and no
            // request is enqueued on this path.
            new JoinCreatorCallback(activity).showErrorMessage("");
        }
    }
}
