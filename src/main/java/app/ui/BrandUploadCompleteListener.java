/*
 * Reacts to a finished Firebase ID-token request by sending the owner's brand details to the
 * backend. When the token task succeeds, the owner's isNewBrand flag selects createNewBrand or
 * updateBrand on the ApiService from ApiClient. Both paths enqueue the call with a
 * BrandKitUploadCallback bound to the same owner, which receives the response. A failed task is
 * ignored, so no request is sent and no error is shown.
 */
package app.ui;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.util.Objects;
import com.google.firebase.auth.GetTokenResult;

public final class BrandUploadCompleteListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {


    public BrandUploadCompleteListener(UploadPoliticsBrandFragment owner) {
        this.owner = owner;
    }

    public final UploadPoliticsBrandFragment owner;
    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        if (task.isSuccessful()) {
            if (this.owner.isNewBrand) {
                ApiService api = ApiClient.INSTANCE.getApiService();
                GetTokenResult result = task.getResult();
                String token = result == null ? null : result.getToken();
                // A successful task with a null result or token throws NullPointerException here,
                // before any request is built. A null owner.brandDetails on the next line has the
                // same effect.
                Objects.requireNonNull(token);
                UploadBrandDetailsModel brandDetails = Objects.requireNonNull(this.owner.brandDetails);
                retrofit2.Call<SuperResponse<UploadBrandDetailsModel>> call = api.createNewBrand(token, brandDetails);

                call.enqueue(new BrandKitUploadCallback(this.owner));
            } else {
                ApiService api = ApiClient.INSTANCE.getApiService();
                GetTokenResult result = task.getResult();
                String token = result == null ? null : result.getToken();
                Objects.requireNonNull(token);
                UploadBrandDetailsModel brandDetails = Objects.requireNonNull(this.owner.brandDetails);
                retrofit2.Call<SuperResponse<UploadBrandDetailsModel>> call = api.updateBrand(token, brandDetails);
                call.enqueue(new BrandKitUploadCallback(this.owner));
            }
        }
    }
}
