package app.ui;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;

/**
 * Once the ID token arrives, saves the brand with its chosen business categories. UploadBrandCallback2
 * stores the saved brand and closes the dialog. A failed token task saves nothing.
 */
public final class BusinessPrefTokenListener implements OnCompleteListener<GetTokenResult> {
    public final BusinessPrefDialog fragment;
    public final UploadBrandDetailsModel brand;

    public BusinessPrefTokenListener(BusinessPrefDialog fragment, UploadBrandDetailsModel brand) {
        this.fragment = fragment;
        this.brand = brand;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful() && task.getResult() != null && task.getResult().getToken() != null) {
            ApiClient.INSTANCE.getApiService().updateBrand(task.getResult().getToken(), brand)
                    .enqueue((retrofit2.Callback) new UploadBrandCallback2(fragment, brand));
        }
    }
}
