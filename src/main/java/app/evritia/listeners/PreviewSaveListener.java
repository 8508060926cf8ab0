/*
 * Handles a finished token task on the preview screen. On success it builds a request body that
 * holds only the stored user id and picks the multi-page or single-page card details endpoint from
 * the intent's "from" extra. It then sends the request with the token. The reply, typed as
 * SuperResponse of DigitalBusinessCardDetails, goes to EvriTiaPreviewResponseCallback together
 * with the activity and the template.
 */
package app.evritia.listeners;

import app.evritia.model.EvriTiaTemplate;
import app.evritia.model.DigitalBusinessCardDetails;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.evritia.activity.EvriTiaPreviewActivity;
import com.alvovan.adbanao.model.SuperResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Objects;
import com.google.firebase.auth.GetTokenResult;

public final class PreviewSaveListener implements OnCompleteListener<GetTokenResult> {

    public final EvriTiaPreviewActivity activity;

    public final EvriTiaTemplate evriTia;

    public PreviewSaveListener(EvriTiaPreviewActivity evriTiaPreviewActivity, EvriTiaTemplate evriTiaTemplate) {
        this.activity = evriTiaPreviewActivity;
        this.evriTia = evriTiaTemplate;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> task) {
        EvriTiaPreviewActivity activity = this.activity;
        EvriTiaTemplate evriTia = this.evriTia;
        // If the task fails, no request is made and nothing else happens here.
        if (task.isSuccessful()) {
            HashMap<String, String> map = new HashMap<>();
            // The map is the whole request body. Its single key, user_id, takes whatever
            // AppUtilsKt.getStringValue returns for "UserId".
            map.put("user_id", AppUtilsKt.getStringValue("UserId"));
            // The "from" extra picks the endpoint. Only "multipage" selects multi-page, and
            // anything else or a missing extra selects single-page, the reverse default of
            // EvriTiaSaveListener.
            boolean multiPage = "multipage".equals(activity.getIntent().getStringExtra("from"));
            String token = null;
            retrofit2.Call<SuperResponse<DigitalBusinessCardDetails>> call;
            if (multiPage) {
                ApiService service = ApiClient.INSTANCE.getApiService();
                com.google.firebase.auth.GetTokenResult result = task.getResult();
                if (result != null) {
                    token = result.getToken();
                }
                // Both branches throw NullPointerException at this point when the result or its
                // token is null.
                Objects.requireNonNull(token);
                call = service.getMultipageBizcardDetailsByUserId(token, map);
            } else {
                ApiService service = ApiClient.INSTANCE.getApiService();
                com.google.firebase.auth.GetTokenResult result = task.getResult();
                if (result != null) {
                    token = result.getToken();
                }
                Objects.requireNonNull(token);
                call = service.getCardDetailsByUserId(token, map);
            }
            // The template is never sent to the server. It is only passed on to the callback with
            // the activity.
            call.enqueue(new EvriTiaPreviewResponseCallback(activity, evriTia));
        }
    }
}
