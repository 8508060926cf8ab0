/*
 * Runs when a token request finishes and, on success, sends a follow or unfollow request for one
 * brand. It reads the stored user record and builds the request from the activity's current follow
 * state, the brand ID and the user ID, with the fetched token. BrandFollowCallback handles the
 * response. A failed task does nothing.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.activities.BrandDetailsActivity;
import com.alvovan.adbanao.model.Brands;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.util.AppUtilsKt;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.Objects;

public final class BrandFollowListener implements OnCompleteListener {
    public final BrandDetailsActivity activity;
    public final Brands brand;

    public BrandFollowListener(BrandDetailsActivity activity, Brands brand) {
        this.activity = activity;
        this.brand = brand;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // UserData is the string that CustomTokenSignInListener stores at login.
            Object userData = AppUtils.parseJsonValue(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
            // Primitives.wrap returns a non-primitive class unchanged, so this is a checked cast
            // that throws ClassCastException if the parsed value is some other type.
            UploadBrandDetailsModel user = (UploadBrandDetailsModel) com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel.class)
                    .cast(userData);
            HashMap<String, String> params = new HashMap<>();
            // The action inverts the current state: if isFollowing is true the request says
            // unfollow, otherwise follow.
            params.put("action", activity.isFollowing ? "unfollow" : "follow");
            params.put("brand_id", brand.getId());
            params.put("user_id", user.getUser_id());
            ApiService service = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // If a successful task carries no token, this throws NullPointerException and no
            // request is sent.
            Objects.requireNonNull(token);
            service.followUnfollow(token, params).enqueue(new BrandFollowCallback(activity, brand));
        }
    }
}
