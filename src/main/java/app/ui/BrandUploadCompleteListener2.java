/*
 * Completion handler for a Firebase ID-token task that drives the brand-details upload from the
 * logo screen. On success it reads the token, builds the upload call through AppUtils with the
 * shared ApiService, and enqueues it. The reply arrives later on UploadBusinessResponseHandler.
 */
package app.ui;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

/**
 * Once the token task completes, uploads the brand details and passes the reply to
 * UploadBusinessResponseHandler with the same model.
 */
public final class BrandUploadCompleteListener2 implements OnCompleteListener<GetTokenResult> {

    public final UploadBrandDetailsModel userDetailsModel;

    public final LogoFragment2 logoFragment;

    public BrandUploadCompleteListener2(UploadBrandDetailsModel userDetailsModel, LogoFragment2 logoFragment) {
        this.userDetailsModel = userDetailsModel;
        this.logoFragment = logoFragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        UploadBrandDetailsModel userDetailsModel = this.userDetailsModel;
        LogoFragment2 logoFragment = this.logoFragment;
        Intrinsics.checkNotNullParameter(userDetailsModel, "$userDetailsModel");
        Intrinsics.checkNotNullParameter(logoFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task ends here silently: no request is sent and nothing is shown to the
        // user.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            String token = tokenResult == null ? null : tokenResult.getToken();
            // enqueue() returns at once and the request runs in the background; the handler gets
            // the same brand model so it can use it once the reply arrives.
            AppUtils.uploadBrandDetails(token, token, "tokenResult.result?.token!!", apiService, token, userDetailsModel).enqueue(new UploadBusinessResponseHandler(logoFragment, userDetailsModel));
        }
    }
}
