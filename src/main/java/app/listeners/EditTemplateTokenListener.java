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
public final class EditTemplateTokenListener implements OnCompleteListener<o.l.d.m.g> {
    public final GetTemplatesModel templateModel;
    public final EditActivity activity;

    public EditTemplateTokenListener(GetTemplatesModel templateModel, EditActivity activity) {
        this.templateModel = templateModel;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<o.l.d.m.g> tokenResult) {
        GetTemplatesModel templateModel = this.templateModel;
        EditActivity activity = this.activity;
        int defaultValue = EditActivity.DEFAULT_VALUE;
        u.v.c.k_2.f(templateModel, "$templateModel");
        u.v.c.k_2.f(activity, "this$0");
        u.v.c.k_2.f(tokenResult, "tokenResult");
        if (tokenResult.isSuccessful()) {
            ApiClient getInstance = ApiClient.instance;
            ApiService api = getInstance.getApi();
            o.l.d.m.g tokenResult2 = tokenResult.getResult();
            String str = tokenResult2 == null ? null : tokenResult2.a;
            u.v.c.k_2.c(str);
            u.v.c.k_2.e(str, "tokenResult.result?.token!!");
            api.upsertLayout(str, templateModel).H(new TemplateSaveCallback2(activity, templateModel));
        }
    }
}
