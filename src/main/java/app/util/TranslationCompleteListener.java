/*
 * Completion handler for an auth token request that then asks the API for a translated template.
 * On success, the captured template id, input strings and target language become one
 * TranslationRequest, sent with the token through getTranslatedTemplate. Results reach the
 * caller's ListResultListener only through a ListResponseCallback built for each call.
 */
package app.util;

import com.alvovan.adbanao.model.TranslationRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TranslationCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final String templateId;
    public final List inputStrings;
    public final String targetLanguage;
    public final ListResultListener callback;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        String templateId = this.templateId;
        List inputStringList = this.inputStrings;
        String targetLang = this.targetLanguage;
        ListResultListener callback = this.callback;
        Intrinsics.checkNotNullParameter(templateId, "$templateId");
        Intrinsics.checkNotNullParameter(inputStringList, "$inputStrings");
        Intrinsics.checkNotNullParameter(targetLang, "$targetLanguage");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task sends nothing, and callback gets the same error as a failed request.
        if (task.isSuccessful()) {
            TranslationRequest translationRequest = new TranslationRequest(templateId, inputStringList, targetLang);
            ApiService baseApi = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            // A successful task whose result or token is null throws NullPointerException here, so
            // no request is sent and callback is never notified.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // enqueue returns at once. Retrofit later passes the response or the network failure
            // to this ListResponseCallback, which is built around callback.
            baseApi.getTranslatedTemplate(token, translationRequest).enqueue((retrofit2.Callback) new ListResponseCallback(callback));
        } else {
            // showErrorMessage runs synchronously here, on the thread that delivers the token
            // task's completion.
            new ListResponseCallback(callback).showErrorMessage("");
        }
    }

    public TranslationCompleteListener(String templateId, List inputStrings, String targetLanguage, ListResultListener callback) {
        this.templateId = templateId;
        this.inputStrings = inputStrings;
        this.targetLanguage = targetLanguage;
        this.callback = callback;
    }
}
