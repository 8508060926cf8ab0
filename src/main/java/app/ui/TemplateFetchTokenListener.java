package app.ui;

import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import u.v.c.k_2;

/**
 * When the auth token task finishes, requests captions for the template's sub-category with that
 * token, and sends the response to TemplateListCallback.
 */
public final class TemplateFetchTokenListener implements OnCompleteListener {
    public final GetTemplatesModel template;
    public final StoryViewFragment fragment;
    public TemplateFetchTokenListener(GetTemplatesModel template, StoryViewFragment fragment) {
        this.template = template;
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        GetTemplatesModel template = this.template;
        StoryViewFragment this$0 = this.fragment;
        int i = StoryViewFragment.INITIAL_INDEX;
        k_2.f(this$0, "this$0");
        k_2.f(tokenResult, "tokenResult");
        // A failed token task ends here without a request or any message to the user.
        if (tokenResult.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getBaseApi();
            o.l.d.m.g result = (o.l.d.m.g) tokenResult.getResult();
            String token;
            // A null result leaves the token null before the checks below.
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }
            k_2.c(token);
            k_2.e(token, "tokenResult.result?.token!!");
            apiService.getCaptionsByTemplateSubCategory(token, template.getSub_category_id())
                    .H(new TemplateListCallback(this$0));
        }
    }
}
