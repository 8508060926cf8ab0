/*
 * Sends an unfollow request for one politician once the ID-token task completes. It parses the
 * stored "UserData" string into an UploadBrandDetailsModel with Gson and builds a string map with
 * action, politician_id and user_id. It posts that map through followUnfollowPolitician, with a
 * FollowPoliticianCallback2 that holds the fragment and the politician. A failed task sends
 * nothing.
 */
package app.ui;

import com.alvovan.adbanao.model.PoliticianModel;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

public final class PoliticianUnfollowListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final PoliticianModel politician;
    public final CategoriesBrandsFragment2 fragment;

    public PoliticianUnfollowListener(PoliticianModel politician, CategoriesBrandsFragment2 fragment) {
        this.politician = politician;
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        PoliticianModel politician = this.politician;
        CategoriesBrandsFragment2 fragment = this.fragment;
        if (task.isSuccessful()) {
            Object userData = new com.google.gson.Gson().fromJson(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
            // Primitives.wrap returns a non-primitive class unchanged, so this is a plain checked
            // cast of the parsed object. If the stored string is null, fromJson returns null and
            // getUser_id below throws.
            UploadBrandDetailsModel model = com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel.class)
                    .cast(userData);
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "unfollow");
            // The numeric id is turned into a string because every value in this map is a String.
            map.put("politician_id", String.valueOf(politician.getId()));
            map.put("user_id", model.getUser_id());
            ApiService service = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A null result or token throws here, after the map has been built but before any
            // request is sent.
            Objects.requireNonNull(token);
            service.followUnfollowPolitician(token, map).enqueue((retrofit2.Callback) new FollowPoliticianCallback2(fragment, politician));
        }
    }
}
