/*
 * Second step of loading fonts for a language in the font selection dialog. When the Firebase
 * token task completes, it sends the token and the captured TemplateLanguage's language to
 * getFontsForLanguage. FontSearchCallback then receives the reply for the dialog.
 */
package app.ui.dialog;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.model.FontModel;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.model.TemplateLanguage;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FontsTokenListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {
    public final TemplateLanguage templateLanguage;
    public final FontSelectDialog fragment;

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        TemplateLanguage templateLanguage = this.templateLanguage;
        FontSelectDialog fragment = this.fragment;
        Intrinsics.checkNotNullParameter(templateLanguage, "$templateLanguage");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // An unsuccessful token task ends here. No request is sent and the dialog gets no
        // callback.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task with a null result or a null token throws NullPointerException
            // here, before any request.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The double cast only adapts the callback's generic type to the call's response type.
            // enqueue sends the request asynchronously and reports to FontSearchCallback.
            apiService.getFontsForLanguage(token, templateLanguage.getLanguage()).enqueue((retrofit2.Callback<SuperResponse<List<FontModel>>>) (retrofit2.Callback) new FontSearchCallback(fragment));
        }
    }

    public FontsTokenListener(TemplateLanguage templateLanguage, FontSelectDialog fragment) {
        this.templateLanguage = templateLanguage;
        this.fragment = fragment;
    }
}
