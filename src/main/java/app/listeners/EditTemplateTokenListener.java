/*
 * Receives the auth ID token for the edit screen and, on success, sends the template model to
 * upsertLayout with that token. LayoutUpsertCallback gets both the activity and the same model to
 * handle the reply. The model is held by reference from construction, so edits made to it before
 * the call is enqueued are part of what is uploaded.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * On a successful token result, upserts the template layout.
 */
public final class EditTemplateTokenListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final GetTemplatesModel templateModel;
    public final EditActivity activity;

    public EditTemplateTokenListener(GetTemplatesModel templateModel, EditActivity activity) {
        this.templateModel = templateModel;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<com.google.firebase.auth.GetTokenResult> tokenResult) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(templateModel, "$templateModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        // An unsuccessful token task ends here quietly, with no upload and no callback.
        if (tokenResult.isSuccessful()) {
            ApiClient getInstance = ApiClient.INSTANCE;
            ApiService api = getInstance.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult2 = tokenResult.getResult();
            // A null result or token throws at the check below instead of sending a request
            // without a token.
            String token = tokenResult2 == null ? null : tokenResult2.getToken();
            kotlin.jvm.internal.Intrinsics.checkNotNull(token);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            api.upsertLayout(token, templateModel).enqueue(new LayoutUpsertCallback(activity, templateModel));
        }
    }
}
