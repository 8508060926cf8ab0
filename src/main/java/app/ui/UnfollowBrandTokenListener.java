/*
 * On a successful Firebase ID-token task, sends an unfollow request for the captured brand on
 * behalf of the user stored under "UserData". BrandUnfollowCallback receives the response with the
 * fragment and the brand. A failed task sends nothing.
 */
package app.ui;

import com.alvovan.adbanao.model.Brands;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import com.google.firebase.auth.GetTokenResult;

/**
 * OnCompleteListener for unfollowing a brand with token
 */
public final class UnfollowBrandTokenListener implements OnCompleteListener<GetTokenResult> {
    public final Brands brand;
    public final CategoriesBrandsFragment4 fragment;

    public UnfollowBrandTokenListener(Brands brands, CategoriesBrandsFragment4 categoriesBrandsFragment4) {
        this.brand = brands;
        this.fragment = categoriesBrandsFragment4;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        Brands brand = this.brand;
        CategoriesBrandsFragment4 fragment = this.fragment;
        if (task.isSuccessful()) {
            // User data is parsed from the stored "UserData" JSON. The Primitives.wrap cast checks
            // that the parsed value is an UploadBrandDetailsModel and throws ClassCastException
            // otherwise; a null value passes through.
            Object userData = AppUtils.parseJsonValue(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
            UploadBrandDetailsModel model = com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel.class)
                    .cast(userData);
            // The body map carries action=unfollow, brand_id and user_id. If the parsed model is
            // null, getUser_id below throws NullPointerException before any request is made.
            HashMap map = AppUtils.singletonMap("action", "unfollow");
            map.put("brand_id", brand.getId());
            map.put("user_id", model.getUser_id());
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A null result or token throws here, after the body map has already been built.
            Objects.requireNonNull(token);
            apiService.followUnfollow(token, map).enqueue(new BrandUnfollowCallback(fragment, brand));
        }
    }
}
