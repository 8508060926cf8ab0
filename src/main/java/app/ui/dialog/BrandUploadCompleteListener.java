/*
 * Runs when a sign-in token request completes. On success it copies the model's id into the brand
 * id field, marks the brand as primary, and sends the model with the token to the update-brand
 * endpoint. The reply goes to BrandUpdateCallback along with the same dialog. A failed task ends
 * here with no request and no message.
 */
package app.ui.dialog;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;

public final class BrandUploadCompleteListener implements OnCompleteListener {
    public final UploadBrandDetailsModel user;
    public final LanguagePreferenceDialog dialog;

    public BrandUploadCompleteListener(UploadBrandDetailsModel user, LanguagePreferenceDialog dialog) {
        this.user = user;
        this.dialog = dialog;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        UploadBrandDetailsModel user = this.user;
        if (tokenResult.isSuccessful()) {
            user.setBrand_id(String.valueOf(user.getId()));
            user.setPrimary(1);
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) tokenResult.getResult();
            // A successful task with a null result yields a null token, and the request is still
            // sent.
            String token = result == null ? null : result.getToken();
            apiService.updateBrand(token, user).enqueue(new BrandUpdateCallback(user, this.dialog));
        }
    }
}
