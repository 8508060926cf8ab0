/*
 * Completion handler for an ID-token request. On success it sends a like or unlike of one template
 * to the API, passing the token and a map of user id, template id and action. The response goes to
 * a SuperResponseHandler.
 */
package app.ui.adapter;

import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.google.firebase.auth.GetTokenResult;

public final class TemplateLikeCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final SortTemplateModel sortTemplateModel;
    public final boolean isRemove;

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        // A failed token task sends no request and reports nothing.
        if (tokenResult.isSuccessful()) {
            HashMap map = new HashMap<>();
            map.put("user_id", AppUtilsKt.getStringValue("UserId"));
            map.put("templateid", sortTemplateModel.getId());
            // isRemove picks the action string: true sends remove and false sends add.
            map.put("action", isRemove ? "remove" : "add");
            ApiService api = ApiClient.INSTANCE.getApiService();
            com.google.firebase.auth.GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            // A successful task with a null result or token throws NullPointerException here, so
            // no request goes out without a token.
            Objects.requireNonNull(token);
            api.likeTemplate(token, map).enqueue(new SuperResponseHandler());
        }
    }

    public TemplateLikeCompleteListener(SortTemplateModel sortTemplateModel, boolean isRemove) {
        this.sortTemplateModel = sortTemplateModel;
        this.isRemove = isRemove;
    }
}
