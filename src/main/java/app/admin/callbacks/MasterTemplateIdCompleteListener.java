/*
 * After a successful ID token task, submits a template edit whose body holds only the template's
 * id under "id". The reply goes through MasterSearchCallback, the same callback the keyword search
 * uses, so both calls report to the search activity in the same way. A failed token task sends
 * nothing.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.MasterAdminSearchActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import kotlin.jvm.internal.Intrinsics;

public final class MasterTemplateIdCompleteListener implements OnCompleteListener {
    public final MasterAdminSearchActivity activity;
    public final GetTemplatesModel template;

    @Override
    public final void onComplete(Task task) {
        GetTemplatesModel template = this.template;
        MasterAdminSearchActivity activity = this.activity;
        if (task.isSuccessful()) {
            HashMap<String, String> map = new HashMap<>();
            String id = template.getId();
            // The id is checked before the token, so a template without an id throws
            // NullPointerException even when the token is fine.
            Intrinsics.checkNotNull(id);
            map.put("id", id);
            ApiService service = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = (GetTokenResult) task.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A missing result or token also throws NullPointerException, and no edit is queued.
            Intrinsics.checkNotNull(token);
            service.submitTemplateEdits(token, map).enqueue((retrofit2.Callback) new MasterSearchCallback(activity));
        }
    }

    public MasterTemplateIdCompleteListener(GetTemplatesModel getTemplatesModel, MasterAdminSearchActivity masterAdminSearchActivity) {
        this.template = getTemplatesModel;
        this.activity = masterAdminSearchActivity;
    }
}
