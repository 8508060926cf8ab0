/*
 * Deletes a message template once the ID-token task completes. If the task succeeded and the
 * template has an id, it calls deleteCaptionById with the token and that id, and
 * TemplateDeleteCallback handles the reply for MyPosterFragment. A failed task or a template
 * without an id sends nothing.
 */
package app.ui;

import com.alvovan.adbanao.model.MessageTemplate;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;

public final class MessageTemplateTokenListener implements OnCompleteListener {
    public final MessageTemplate messageTemplate;
    public final MyPosterFragment fragment;

    public MessageTemplateTokenListener(MessageTemplate messageTemplate, MyPosterFragment fragment) {
        this.messageTemplate = messageTemplate;
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Task task) {
        MessageTemplate messageTemplate = this.messageTemplate;
        MyPosterFragment fragment = this.fragment;
        if (task.isSuccessful()) {
            String id = messageTemplate.getId();
            // A template with no id is skipped silently, with no request and no callback.
            if (id != null) {
                ApiService service = ApiClient.INSTANCE.getApiService();
                // The task is raw here, so its result is cast to GetTokenResult; any other result
                // type would throw ClassCastException.
                com.google.firebase.auth.GetTokenResult result = (com.google.firebase.auth.GetTokenResult) task.getResult();
                String token;
                if (result == null) {
                    token = null;
                } else {
                    token = result.getToken();
                }
                Objects.requireNonNull(token);
                // The raw Callback cast lets TemplateDeleteCallback be passed to the call whatever
                // response type deleteCaptionById declares.
                service.deleteCaptionById(token, id).enqueue((retrofit2.Callback) new TemplateDeleteCallback(fragment));
            }
        }
    }
}
