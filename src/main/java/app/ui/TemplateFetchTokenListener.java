package app.ui;

import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.auth.GetTokenResult;

/**
 * When the auth token task finishes, requests captions for the template's sub-category with that
 * token, and sends the response to TemplateListCallback.
 */
public final class TemplateFetchTokenListener implements OnCompleteListener<GetTokenResult> {
    public final GetTemplatesModel template;
    public final StoryFragment fragment;
    public TemplateFetchTokenListener(GetTemplatesModel template, StoryFragment fragment) {
        this.template = template;
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        GetTemplatesModel template = this.template;
        StoryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        // A failed token task ends here without a request or any message to the user.
        if (tokenResult.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = tokenResult.getResult();
            String token;
            // A null result leaves the token null before the checks below.
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            apiService.getCaptionsByTemplateSubCategory(token, template.getSub_category_id())
                    .enqueue((retrofit2.Callback) new TemplateListCallback(fragment));
        }
    }
}
