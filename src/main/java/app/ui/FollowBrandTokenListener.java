/*
 * Sends a follow or unfollow request for a brand once a Firebase ID token is available. The
 * request body is a string map with the action, the brand id and the current user's id, taken from
 * the stored UserData JSON. BrandFollowCallback then receives the fragment, the follow flag and
 * the brand.
 */
package app.ui;

import java.util.HashMap;
import java.util.Objects;

import com.alvovan.adbanao.model.Brands;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util2.AppUtils;

public final class FollowBrandTokenListener implements OnCompleteListener<GetTokenResult> {
    /**
     * This flag is kept so the callback knows which way the request went.
     */
    public final boolean follow;
    public final Brands brand;
    public final CategoriesBrandsFragment3 owner;

    public FollowBrandTokenListener(boolean follow, Brands brands, CategoriesBrandsFragment3 categoriesBrandsFragment3) {
        this.follow = follow;
        this.brand = brands;
        this.owner = categoriesBrandsFragment3;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            UploadBrandDetailsModel model = (UploadBrandDetailsModel) AppUtils.parseJsonValue(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
            HashMap<String, String> map = new HashMap<>();
            map.put("action", follow ? "follow" : "unfollow");
            map.put("brand_id", brand.getId());
            // The user id is read on each call, so it reflects the user that is stored at that
            // moment.
            map.put("user_id", model.getUser_id());
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A null token throws a NullPointerException, and the request is never sent.
            Objects.requireNonNull(token);
            apiService.followUnfollow(token, map).enqueue(new BrandFollowCallback(owner, follow, brand));
        }
    }
}
