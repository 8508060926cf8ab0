/*
 * After a Firebase ID-token task, requests a single template by templateId and passes the reply to
 * TemplateForwardCallback, which receives callback. The request goes out only when
 * AppUtils.checkTaskSuccess returns true for the captured values and the task.
 */
package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

public final class TemplateUploadCallback implements OnCompleteListener<GetTokenResult> {
    public final ApiCallback callback;
    public final String templateId;

    public TemplateUploadCallback(String string, ApiCallback apiCallback) {
        this.templateId = string;
        this.callback = apiCallback;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String string = this.templateId;
        ApiCallback apiCallback = this.callback;
        if (AppUtils.checkTaskSuccess(string, "$templateId", apiCallback, "$callback", task, "tokenResult")) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task without a token throws here, before any call is built.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The raw Callback cast skips the compile-time match between the call's reply type and
            // the handler.
            api.getTemplateById(token, string).enqueue((retrofit2.Callback) new TemplateForwardCallback(apiCallback));
        }
    }
}
