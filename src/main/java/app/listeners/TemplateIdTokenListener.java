/*
 * Deletes a template on the server once a Firebase ID-token task finishes for
 * SubcategoryListActivity. On success it sends a map holding only the template's id through
 * deleteTemplate with the token. A SubcategoryDeleteCallback bound to the activity handles the
 * reply. A failed task sends nothing.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.activities.SubcategoryListActivity;
import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class TemplateIdTokenListener implements OnCompleteListener<com.google.firebase.auth.GetTokenResult> {

    public final SortTemplateModel template;
    public final SubcategoryListActivity activity;

    public TemplateIdTokenListener(SortTemplateModel template, SubcategoryListActivity activity) {
        this.template = template;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<com.google.firebase.auth.GetTokenResult> task) {
        Intrinsics.checkNotNullParameter(template, "$template");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "tokenResult");
        if (task.isSuccessful()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", template.getId());
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            // Throws when the token result or its token is null, so no delete request is sent
            // without a token.
            Intrinsics.checkNotNull(token);
            Intrinsics.checkNotNullExpressionValue(token, "tokenResult.result?.token!!");
            api.deleteTemplate(token, map).enqueue(new SubcategoryDeleteCallback(activity));
        }
    }
}
