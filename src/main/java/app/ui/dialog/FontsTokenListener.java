package app.ui.dialog;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.model.FontModel;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.model.TemplateLanguage;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import u.v.c.k_2;

import java.util.List;

/**
 * Receives the result of a token request and, on success, fetches the fonts for one template
 * language.
 */
public final class FontsTokenListener implements OnCompleteListener {
    public final TemplateLanguage templateLanguage;
    public final FontSelectDialog fragment;

    @Override
    public final void onComplete(Task task) {
        TemplateLanguage templateLanguage = this.templateLanguage;
        FontSelectDialog fragment = this.fragment;
        int defaultFlag = FontSelectDialog.DEFAULT_FLAG;
        k_2.f(templateLanguage, "$templateLanguage");
        k_2.f(fragment, "this$0");
        k_2.f(task, "tokenResult");
        // A failed task is ignored: no request is made and nothing is shown.
        if (task.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApi();
            o.l.d.m.g result = (o.l.d.m.g) task.getResult();
            String token;
            // A null result leaves the token null for the checks below.
            if (result == null) {
                token = null;
            } else {
                token = result.a;
            }
            k_2.c(token);
            k_2.e(token, "tokenResult.result?.token!!");
            // The language is taken from the TemplateLanguage captured when this listener was
            // built.
            apiService.getFontsForLanguage(token, templateLanguage.getLanguage()).H((a0.f<SuperResponse<List<FontModel>>>) (a0.f) new FontSearchCallback(fragment));
        }
    }

    public FontsTokenListener(TemplateLanguage templateLanguage, FontSelectDialog fragment) {
        this.templateLanguage = templateLanguage;
        this.fragment = fragment;
    }
}
