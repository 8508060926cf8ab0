/*
 * After a Firebase ID token request finishes, fetches settlements for one template id with a body
 * holding the stored partner id. The response goes to SettlementPageCallback.
 */
package app.contentcreator.listeners;

import com.alvovan.adbanao.content_creator.activites.SettlementActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;

public final class SettlementPartnerTokenListener implements OnCompleteListener<GetTokenResult> {
    /**
     * The same id goes to both the request and the callback.
     */
    public final int templateId;
    public final SettlementActivity activity;

    public SettlementPartnerTokenListener(int templateId, SettlementActivity activity) {
        this.templateId = templateId;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        if (task.isSuccessful()) {
            HashMap<String, String> map = new HashMap<>();
            // The map has this single entry. Its value is read from the stored
            // "partner_content_creator" on each call, and only after the token task has succeeded.
            map.put("partner_id", AppUtilsKt.getStringValue("partner_content_creator"));
            ApiService service = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = task.getResult();
            String token = result == null ? null : result.getToken();
            Objects.requireNonNull(token);
            service.getSettlements(token, this.templateId, map)
                    .enqueue(new SettlementPageCallback(this.activity, this.templateId));
        }
    }
}
