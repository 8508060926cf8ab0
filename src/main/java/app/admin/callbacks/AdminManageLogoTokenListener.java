/*
 * Reacts to a finished Firebase ID-token request by asking the API to delete one logo. When the
 * token task succeeds, the template's id goes into a request map under "logo_id" and the token is
 * taken from the GetTokenResult. ApiService.deleteLogo is then queued with a
 * TemplateDeleteCallback2 that gets the same activity and template. A failed token task does
 * nothing.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.admin.activities.AdminManageLogoActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

public final class AdminManageLogoTokenListener implements OnCompleteListener {
    public final AdminManageLogoActivity activity;
    public final GetTemplatesModel template;

    public AdminManageLogoTokenListener(GetTemplatesModel template, AdminManageLogoActivity activity) {
        this.template = template;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task tokenResult) {
        GetTemplatesModel template = this.template;
        AdminManageLogoActivity activity = this.activity;
        int i = AdminManageLogoActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(template, "$template");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tokenResult, "tokenResult");
        // Only a successful task leads to a request; on failure no call is made and nothing is
        // shown by this method.
        if (tokenResult.isSuccessful()) {
            HashMap map = new HashMap();
            String id = template.getId();
            // A template with a null id throws a NullPointerException here, before any request is
            // built.
            Intrinsics.checkNotNull(id);
            map.put("logo_id", id);
            ApiService aPIService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = (GetTokenResult) tokenResult.getResult();
            String token;
            // A null result and a null token both end in the same Intrinsics.checkNotNull check.
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            // enqueue returns at once, and the outcome is handled later by TemplateDeleteCallback2
            // with the same activity and template.
            aPIService.deleteLogo(token, map).enqueue(new TemplateDeleteCallback2(activity, template));
        }
    }
}
