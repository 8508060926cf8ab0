/*
 * After a successful Firebase ID token request, asks the server to delete the text theme
 * identified by the template's id. The reply goes to a TemplateDeleteCallback for the same
 * activity. A failed token task sends no request.
 */
package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.TextThemeAdminActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Objects;

/**
 * OnCompleteListener that takes the admin ID token and then calls deleteTextTheme
 * using the template's ID, wiring the result to {@link TemplateDeleteCallback}.
 */
public final class TextThemeTemplateListener implements OnCompleteListener<GetTokenResult> {

    public final GetTemplatesModel template;
    public final TextThemeAdminActivity activity;

    public TextThemeTemplateListener(GetTemplatesModel template, TextThemeAdminActivity activity) {
        this.template = template;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            HashMap<String, String> body = new HashMap<>();
            String templateId = template.getId();
            // The id is checked before the token, so a template without an id throws
            // NullPointerException and no request is sent.
            Objects.requireNonNull(templateId);
            // The body holds only this one key, for example {"id": "15"}.
            body.put("id", templateId);
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            // A null result or token throws here as well, after the body is built but before any
            // call.
            Objects.requireNonNull(token);
            api.deleteTextTheme(token, body)
                    .enqueue(new TemplateDeleteCallback(activity));
        }
    }
}
