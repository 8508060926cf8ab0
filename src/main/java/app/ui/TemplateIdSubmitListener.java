/*
 * Once the token task succeeds, sends the template's id with the token to the delete endpoint and
 * leaves the reply to TemplateDeleteCallback2. A failed token task ends the flow without any
 * request or message.
 */
package app.ui;

import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

/**
 * With a fresh ID token, deletes the template by id. TemplateDeleteCallback2 receives both the owner
 * and the template.
 */
public final class TemplateIdSubmitListener implements com.google.android.gms.tasks.OnCompleteListener {
    public final SortTemplateModel template;
    public final MyPosterFragment2 owner;

    public TemplateIdSubmitListener(SortTemplateModel template, MyPosterFragment2 owner) {
        this.template = template;
        this.owner = owner;
    }

    @java.lang.Override
    public final void onComplete(Task task) {
        SortTemplateModel template = this.template;
        MyPosterFragment2 owner = this.owner;
        if (task.isSuccessful()) {
            // The body is a single-entry map keyed "id"; a template without an id throws
            // NullPointerException below before any request is sent.
            HashMap<String, String> map = new HashMap<>();
            String id = template.getId();
            Objects.requireNonNull(id);
            map.put("id", id);
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            // The task is raw, so its result is cast to GetTokenResult; any other result type
            // would throw ClassCastException.
            GetTokenResult result = (GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A missing token throws here, after the map is built but before the request is
            // queued.
            Objects.requireNonNull(token);
            apiService.deleteUserTemplate(token, map).enqueue((retrofit2.Callback) new TemplateDeleteCallback2(owner, template));
        }
    }
}
