package app.ui.dialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.network.ApiClient;
import app.network.ApiService;
import u.v.c.k_2;

/**
 * Once the token task finishes, requests the template languages. The result goes to
 * TemplateLanguageCallback.
 */
public final class TemplateLanguageFetchListener implements OnCompleteListener {
    public final TemplateLanguageFragment fragment;

    public TemplateLanguageFetchListener(TemplateLanguageFragment templateLanguageFragment) {
        this.fragment = templateLanguageFragment;
    }

    @Override
    public final void onComplete(Task task) {
        TemplateLanguageFragment templateLanguageFragment = this.fragment;
        k_2.f(templateLanguageFragment, "this$0");
        k_2.f(task, "tokenResult");
        // A failed task is ignored: no request is made and the fragment gets no callback.
        if (task.isSuccessful()) {
            ApiService baseApi = ApiClient.INSTANCE.getBaseApi();
            o.l.d.m.g tokenResult = (o.l.d.m.g) task.getResult();
            String token = tokenResult == null ? null : tokenResult.a;
            k_2.c(token);
            k_2.e(token, "tokenResult.result?.token!!");
            baseApi.getTemplateLanguages(token).H(new TemplateLanguageCallback(templateLanguageFragment));
        }
    }
}
