/*
 * Completion handler for a user ID token request that sends a bookmark add or remove for one
 * template. The token goes to addBookmark along with a map of the stored user id, the template id
 * and the action.
 */
package app.listeners;

import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

public final class SortTemplateCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final SortTemplateModel sortTemplateModel;
    /**
     * True sends "remove", false sends "add".
     */
    public final boolean isRemove;

    /**
     * Sends the add or remove action for the template with the user's ID token.
     * @param tokenResult the ID token task from FirebaseAuth
     */
    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        // A failed token task sends nothing.
        if (tokenResult.isSuccessful()) {
            HashMap paramsValue = new HashMap<>();
            paramsValue.put("user_id", AppUtilsKt.getStringValue("UserId"));
            paramsValue.put("templateid", sortTemplateModel.getId());
            paramsValue.put("action", isRemove ? "remove" : "add");
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            // A successful task with no result or no token throws NullPointerException here,
            // before any request is queued.
            if (token == null) {
                throw new NullPointerException();
            }
            // The response goes to SilentResponseCallback; the raw cast lets it be passed whatever
            // the call's type argument is.
            api.addBookmark(token, paramsValue).enqueue((retrofit2.Callback) new SilentResponseCallback());
        }
    }

    public SortTemplateCompleteListener(SortTemplateModel sortTemplateModel, boolean isRemove) {
        this.sortTemplateModel = sortTemplateModel;
        this.isRemove = isRemove;
    }
}
