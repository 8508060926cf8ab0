/*
 * After a Firebase ID-token task, fetches the details of one template for the user by templateId
 * and hands the reply to TemplateResponseCallback. The request is sent only when
 * AppUtils.checkTaskSuccess returns true.
 */
package app.billing;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiService;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the raw OnCompleteListener, so the task's result is only cast to GetTokenResult at
 * run time; a task with another result type fails at that cast.
 */
public final class TemplateFetchCallback implements OnCompleteListener {
    public final ApiCallback callback;
    public final String templateId;

    public TemplateFetchCallback(String string, ApiCallback apiCallback) {
        this.templateId = string;
        this.callback = apiCallback;
    }

    @Override
    public final void onComplete(Task task) {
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
            // Throws when the token is missing.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            api.getTemplateDetailsOfUser(token, string).enqueue((retrofit2.Callback) new TemplateResponseCallback(apiCallback));
        }
    }
}
