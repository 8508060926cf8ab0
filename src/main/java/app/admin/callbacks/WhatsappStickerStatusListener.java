/*
 * Once the admin's Firebase ID token is ready, requests WhatsApp stickers for a template id, the
 * activity's current category filter and a status string. The reply goes to a
 * WhatsappStickerPageCallback that holds the same activity, id and flag. A failed token task sends
 * no request.
 */
package app.admin.callbacks;

import app.network.ApiClient;
import app.network.ApiService;
import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

/**
 * OnCompleteListener that takes the admin ID token and then retrieves whatsapp stickers
 * for the given id, the activity's page and the active/deactivate status, forwarding
 * the response to WhatsappStickerPageCallback.
 */
public final class WhatsappStickerStatusListener implements OnCompleteListener<GetTokenResult> {

    public final int templateId;
    /**
     * true sends the status "active", and false sends "deactivate".
     */
    public final boolean activate;
    public final AdminWhatsappStickerActivity activity;

    public WhatsappStickerStatusListener(int templateId, AdminWhatsappStickerActivity activity, boolean activate) {
        this.templateId = templateId;
        this.activity = activity;
        this.activate = activate;
    }

    @Override
    public void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            ApiService api = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            // A null result or token throws NullPointerException before the request.
            Objects.requireNonNull(token);
            // categoryFilter is read when the token arrives, not when the listener was built, so a
            // filter change made in between is used; the raw Callback cast skips the generic type
            // check.
            api.getPaginatedWhatsappStickers(
                            token,
                            templateId,
                            activity.categoryFilter,
                            activate ? "active" : "deactivate")
                    .enqueue((retrofit2.Callback) new WhatsappStickerPageCallback(activity, templateId, activate));
        }
    }
}
