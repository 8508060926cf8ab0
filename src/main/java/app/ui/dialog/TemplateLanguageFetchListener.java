/*
 * Token-completion listener for TemplateLanguageFragment. When the ID-token task succeeds, it
 * requests the template language list from the shared ApiService with that token. The call is
 * enqueued, so TemplateLanguageCallback receives the result later and not within this call.
 */
package app.ui.dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateLanguageFetchListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final TemplateLanguageFragment fragment;

    public TemplateLanguageFetchListener(TemplateLanguageFragment templateLanguageFragment) {
        this.fragment = templateLanguageFragment;
    }

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        TemplateLanguageFragment templateLanguageFragment = this.fragment;
        Intrinsics.checkNotNullParameter(templateLanguageFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // On a failed task no request is sent and the fragment gets no callback.
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult tokenResult = task.getResult();
            // A null result or null token fails the check below with an exception instead of
            // sending a request without a token.
            String token = tokenResult == null ? null : tokenResult.getToken();
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            baseApi.getLanguageList(token).enqueue((retrofit2.Callback) new TemplateLanguageCallback(templateLanguageFragment));
        }
    }
}
