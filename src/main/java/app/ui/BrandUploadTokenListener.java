/*
 * Handles the completion of a Firebase ID token request and uploads the brand details held by
 * LogoFragment2. The fragment's isNewBrand flag decides between creating a brand and updating an
 * existing one. Both calls carry the same token and brandDetails and share one success callback,
 * UploadBrandSuccessCallback. A failed token task sends nothing.
 */
package app.ui;

import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class BrandUploadTokenListener implements OnCompleteListener<GetTokenResult> {
    public final LogoFragment2 owner;

    public BrandUploadTokenListener(LogoFragment2 uploadBusinessElementsFragment) {
        this.owner = uploadBusinessElementsFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            String token = null;
            // Both branches assign call, so it is set by the time it is enqueued.
            retrofit2.Call<SuperResponse<UploadBrandDetailsModel>> call;
            if (owner.isNewBrand) {
                ApiService apiService = ApiClient.INSTANCE.getApiService();
                GetTokenResult result = task.getResult();
                if (result != null) {
                    token = result.getToken();
                }
                // A null token or missing brandDetails throws a NullPointerException here, before
                // any request is built.
                Objects.requireNonNull(token);
                UploadBrandDetailsModel brandDetails = owner.brandDetails;
                Objects.requireNonNull(brandDetails);
                call = apiService.createNewBrand(token, brandDetails);
            } else {
                ApiService apiService = ApiClient.INSTANCE.getApiService();
                GetTokenResult result = task.getResult();
                if (result != null) {
                    token = result.getToken();
                }
                Objects.requireNonNull(token);
                UploadBrandDetailsModel brandDetails = owner.brandDetails;
                Objects.requireNonNull(brandDetails);
                call = apiService.updateBrand(token, brandDetails);
            }
            // The request runs asynchronously, and its result is handled by a callback that has
            // access to the fragment.
            call.enqueue(new UploadBrandSuccessCallback(owner));
        }
    }
}
