package app.ui;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import u.v.c.k_2;

/**
 * Once the token task completes, uploads the brand details and passes the reply to
 * BrandUploadResponseHandler with the same model.
 */
public final class BrandUploadCompleteListener2 implements OnCompleteListener {

    public final UploadBrandDetailsModel userDetailsModel;

    public final LogoFragment2 logoFragment;

    public BrandUploadCompleteListener2(UploadBrandDetailsModel userDetailsModel, LogoFragment2 logoFragment) {
        this.userDetailsModel = userDetailsModel;
        this.logoFragment = logoFragment;
    }

    @Override
    public final void onComplete(Task task) {
        UploadBrandDetailsModel userDetailsModel = this.userDetailsModel;
        LogoFragment2 logoFragment = this.logoFragment;
        int none = LogoFragment2.NONE;
        k_2.f(userDetailsModel, "$userDetailsModel");
        k_2.f(logoFragment, "this$0");
        k_2.f(task, "tokenResult");
        // A failed token task skips the upload silently.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            // token is null when the task result is missing.
            String token = tokenResult == null ? null : tokenResult.a;
            AppUtils.uploadBrandDetails(token, token, "tokenResult.result?.token!!", apiService, token, userDetailsModel).H(new BrandUploadResponseHandler(logoFragment, userDetailsModel));
        }
    }
}
