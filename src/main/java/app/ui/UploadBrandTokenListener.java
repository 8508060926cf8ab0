/*
 * After a successful token task, and only while the fragment has a context, it shows the upload
 * loader. It then requests the brands of the user id stored in the UserData JSON, sending the
 * token and reporting to UserBrandListCallback. Nothing in this listener hides the loader once the
 * request is queued; the catch block hides it only when setup throws.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.firebase.auth.GetTokenResult;

/**
 * Loads the stored user's brands (for the account switcher) after a token task completes.
 */
public final class UploadBrandTokenListener implements OnCompleteListener<GetTokenResult> {
    public final LogoFragment2 fragment;

    public UploadBrandTokenListener(LogoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        // A failed task, or a fragment without a context, does nothing and leaves the loader
        // unchanged.
        if (tokenResult.isSuccessful() && fragment.getContext() != null) {
            // Any exception thrown after the loader is shown, including a null token, is
            // logged, and the loader is hidden again.
            try {
                ((RelativeLayout) fragment.requireView().findViewById(R.id.rl_loader_uploadBusiness)).setVisibility(View.VISIBLE);
                String text = AppUtilsKt.getStringValue("UserData");
                Gson gsonParser = new Gson();
                // Gson returns null for missing stored data, so getUser_id then throws and control
                // goes to the catch.
                UploadBrandDetailsModel brandDetails = com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel.class).cast(gsonParser.fromJson(text, UploadBrandDetailsModel.class));
                HashMap<String, String> params = new HashMap<>();
                // The request body holds only user_id.
                params.put("user_id", brandDetails.getUser_id());
                ApiService api = ApiClient.INSTANCE.getApiService();
                com.google.firebase.auth.GetTokenResult result = tokenResult.getResult();
                String token = result == null ? null : result.getToken();
                Intrinsics.checkNotNull(token);
                api.getBrandsByUser(token, params).enqueue(new UserBrandListCallback(fragment));
            } catch (Exception e) {
                e.printStackTrace();
                // getView is used here instead of requireView, because the view may already be
                // gone; with no view, the loader is left as it is.
                View root = fragment.getView();
                if (root != null) {
                    ((RelativeLayout) root.findViewById(R.id.rl_loader_uploadBusiness)).setVisibility(View.GONE);
                }
            }
        }

    }
}
