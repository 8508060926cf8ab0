/*
 * After the ID token task succeeds, shows the upload loader and sends the stored user's id with
 * the token to the politician-brand upload endpoint. The reply and the parsed user model go to
 * UploadBrandCallback. A failed task does nothing, and the loader is not shown.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

public final class UploadTokenListener implements com.google.android.gms.tasks.OnCompleteListener {
    public final UploadPoliticsBrandFragment fragment;

    public UploadTokenListener(UploadPoliticsBrandFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onComplete(Task task) {
        UploadPoliticsBrandFragment fragment = this.fragment;
        if (task.isSuccessful()) {
            ((RelativeLayout) fragment._$_findCachedViewById(R.id.rl_loader_uploadPolitician)).setVisibility(View.VISIBLE);
            // The user model is parsed with Gson from the JSON stored under the "UserData" key; if
            // nothing is stored, Gson returns null and the next line throws.
            UploadBrandDetailsModel model = new Gson().fromJson(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
            // The request body holds a single entry, user_id, taken from the stored model.
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", model.getUser_id());
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = (GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task with no token throws here, after the loader has already been made
            // visible.
            Objects.requireNonNull(token);
            apiService.uploadPoliticianBrand(token, map).enqueue(new UploadBrandCallback(fragment, model));
        }
    }
}
