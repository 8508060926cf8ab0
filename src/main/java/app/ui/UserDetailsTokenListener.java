/*
 * Sends the user's edited brand details to the server once an ID token task succeeds. The details
 * object given to the constructor is both the request body and the one handed to
 * UploadBrandCallback, along with the owning fragment, to handle the reply. A failed task sends
 * nothing.
 */
package app.ui;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class UserDetailsTokenListener implements OnCompleteListener<GetTokenResult> {
    public final UploadBrandDetailsModel userDetails;
    public final UploadPoliticsBrandFragment owner;

    public UserDetailsTokenListener(UploadBrandDetailsModel uploadBrandDetailsModel, UploadPoliticsBrandFragment uploadPoliticsBrandFragment) {
        this.userDetails = uploadBrandDetailsModel;
        this.owner = uploadPoliticsBrandFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            ApiService service = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            // A null result or token throws here, before updateUserDetails is called.
            Intrinsics.checkNotNull(token);
            service.updateUserDetails(token, userDetails).enqueue(new UploadBrandCallback(owner, userDetails));
        }
    }
}
