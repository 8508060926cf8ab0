/*
 * Receives the Firebase ID token result and, on success, calls deleteTemplate for the given
 * template with its id. The response goes to TemplateDeleteCallback, together with the activity
 * and template. A failed token task sends nothing and shows nothing.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.PartnerCCApprovedTemplateActivity;
import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import app.network.ApiClient;
import app.network.ApiService;

import java.util.HashMap;

public final class TemplateIdTokenListener implements OnCompleteListener {
    public final SortTemplateModel template;
    public final PartnerCCApprovedTemplateActivity activity;

    @Override
    public final void onComplete(Task task) {
        SortTemplateModel template = this.template;
        PartnerCCApprovedTemplateActivity activity = this.activity;
        if (task.isSuccessful()) {
            // The request body is a one-entry map, e.g. id mapped to the template's id.
            HashMap<String, String> map = new HashMap<>();
            String id = template.getId();
            map.put("id", id);
            ApiService api = ApiClient.INSTANCE.getApiService();
            // The cast is needed because the task is raw; a null result still sends the request,
            // with a null token.
            GetTokenResult result = (GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            api.deleteTemplate(token, map).enqueue(new TemplateDeleteCallback(activity, template));
        }
    }

    public TemplateIdTokenListener(SortTemplateModel template, PartnerCCApprovedTemplateActivity activity) {
        this.template = template;
        this.activity = activity;
    }
}
