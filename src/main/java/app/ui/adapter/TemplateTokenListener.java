package app.ui.adapter;

import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;

/**
 * Deletes a template of a category row once the ID token is ready; PosterDeleteResultCallback
 * handles the reply for the row's adapter. A failed token task sends nothing.
 */
public final class TemplateTokenListener implements OnCompleteListener<GetTokenResult> {
    public final SortTemplateModel template;
    public final SubCategoryAdapter5 adapter;

    public TemplateTokenListener(SortTemplateModel template, SubCategoryAdapter5 adapter) {
        this.template = template;
        this.adapter = adapter;
    }

    @Override
    public void onComplete(Task<GetTokenResult> task) {
        if (!task.isSuccessful()) return;
        GetTokenResult result = task.getResult();
        String token = Objects.requireNonNull(result == null ? null : result.getToken());
        HashMap<String, String> body = new HashMap<>();
        body.put("id", template.getId());
        ApiClient.INSTANCE.getApiService().deleteTemplate(token, body)
                .enqueue((retrofit2.Callback) new PosterDeleteResultCallback(adapter));
    }
}
