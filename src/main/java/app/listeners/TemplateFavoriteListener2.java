/*
 * Once a Firebase ID token request finishes, adds or removes a bookmark on the template for the
 * stored user. The reply is passed to a NoOpResponseCallback, so the outcome is not acted on.
 */
package app.listeners;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Objects;

public final class TemplateFavoriteListener2 implements OnCompleteListener<GetTokenResult> {
    public final SortTemplateModel sortTemplateModel;
    /**
     * true sends action remove and false sends add.
     */
    public final boolean removing;

    public TemplateFavoriteListener2(SortTemplateModel sortTemplateModel, boolean removing) {
        this.sortTemplateModel = sortTemplateModel;
        this.removing = removing;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        // A failed token task sends nothing, and the caller is not told in either case.
        if (tokenResult.isSuccessful()) {
            HashMap map = new HashMap<>();
            map.put("user_id", AppUtilsKt.getStringValue("UserId"));
            // The id is put as it is, and the raw map takes a null value without complaint.
            map.put("templateid", sortTemplateModel.getId());
            map.put("action", removing ? "remove" : "add");
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            // A null result makes the token null, and requireNonNull then throws before the
            // bookmark call.
            String token = result == null ? null : result.getToken();
            apiService.addBookmark(Objects.requireNonNull(token), map).enqueue(
                    new NoOpResponseCallback()
            );
        }
    }
}
