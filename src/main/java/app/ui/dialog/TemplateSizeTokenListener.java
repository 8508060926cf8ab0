/*
 * Fetches every template size for the industry selection dialog. On a successful Firebase token
 * task, it calls getAllTemplateSizes with the token, and TemplateSizeCallback hands the sizes to
 * the dialog. The same dialog loads its sub-industries through SubIndustryTokenListener3, in a
 * separate request.
 */
package app.ui.dialog;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.model.TemplateSize;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import com.google.firebase.auth.GetTokenResult;

public final class TemplateSizeTokenListener implements OnCompleteListener<GetTokenResult> {
    public final IndustrySelectDialog fragment;

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        IndustrySelectDialog fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        // A failed token task ends here. No request is sent and the dialog is not called back.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task that has no result or no token throws NullPointerException at this
            // point.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // The cast fits TemplateSizeCallback to the call's generic type. enqueue sends the
            // request asynchronously.
            apiService.getAllTemplateSizes(token).enqueue((retrofit2.Callback<SuperResponse<List<TemplateSize>>>) (retrofit2.Callback) new TemplateSizeCallback(fragment));
        }
    }

    public TemplateSizeTokenListener(IndustrySelectDialog fragment) {
        this.fragment = fragment;
    }
}
